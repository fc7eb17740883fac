/*
 * An empty ViewModel that adds no state or behaviour of its own.
 */
package app.home.background

import androidx.lifecycle.ViewModel

class MeHeaderViewModel : ViewModel() {

}
