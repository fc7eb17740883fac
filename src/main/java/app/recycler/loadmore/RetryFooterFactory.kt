/*
 * Holds the observable load state that LoadMoreAdapter pushes into its footer.
 */
package app.recycler.loadmore

import app.base.BindingState
import app.widget.ObservableValue

class RetryFooterFactory(retryClick: BindingState) {

  val retryAdapter = ObservableValue<Int>()
}
