/*
 * Holds one section heading's text and position, along with its parent model.
 */
package app.translate

import app.base.BaseViewModel

class SectionHeaderItem(
    parent: TranslateViewModel3,
    var head: String,
    var position: Int
) : BaseViewModel() {

    var parent: TranslateViewModel3 = parent
}
