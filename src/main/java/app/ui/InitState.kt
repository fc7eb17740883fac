package app.ui

import app.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the lists built by [LoadWebStoreCoroutine] to [viewModel] on the main thread: the
 * category tabs to itemList (bound as CategoryState rows) and the header, website and footer
 * rows to secondaryItemList.
 */
internal class InitState(
    private val viewModel: WebStoreViewModel,
    private val categoryList: List<BaseViewModel>,
    private val stateList: List<BaseViewModel>,
) {
    suspend fun invoke(scope: CoroutineScope) {
        viewModel.itemList.setItems(categoryList, false)
        viewModel.secondaryItemList.setItems(stateList, false)
    }
}
