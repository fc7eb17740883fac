package app.movies

import app.base.Action
import app.base.BaseViewModel
import app.data.remote.RequestHelper
import app.data.remote.TokenRequest
import app.feed.MovieItemViewModel
import app.list.ItemStore
import app.translate.ItemBindingDispatcher
import app.widget.DiffList
import app.widget.ObservableValue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

/**
 * The movie tab's list: the hot movies from the server, a page at a time. Each page's token asks
 * for the next one; [reload] starts again from the first page.
 */
class MovieListViewModel : BaseViewModel() {
    val itemState = DiffList<Any>(ItemStore())
    val itemAdapter: ItemBinding<Any> =
        ItemBinding.of(OnItemBind<Any> { binding, position, item -> ItemBindingDispatcher(20).invoke(binding, position, item) })
    val listVisible = ObservableValue(true)
    /** 0 idle, 1 loading, 2 failed. */
    val status = ObservableValue(0)
    /** Whether the list shows: the binding shows the list's refresh layout by it, and the status panel while it is false and no row is there. */
    val emptyVisible = ObservableValue(false)
    /** The list's load-more command, as the list binding reads it: the next page, when there is one. */
    val pager = Action { loadMore() }
    private var nextToken: String? = null
    private var loadJob: Job? = null

    init {
        loadPage(true)
    }

    fun reload() = loadPage(true)

    fun loadMore() {
        if (nextToken != null) loadPage(false)
    }

    private fun loadPage(fromStart: Boolean) {
        if (loadJob?.isActive == true) {
            if (!fromStart) return
            loadJob?.cancel()
        }
        status.set(1)
        loadJob = getCoroutineScope().launch {
            val page = try {
                withContext(Dispatchers.IO) {
                    RequestHelper.getService().searchMovieHotList(TokenRequest(if (fromStart) null else nextToken)).data
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (page == null) {
                status.set(2)
                emptyVisible.set(itemState.isNotEmpty())
                return@launch
            }
            if (fromStart) itemState.clear()
            val start = itemState.size
            page.objects.orEmpty().forEachIndexed { i, movie ->
                itemState.add(MovieItemViewModel(this@MovieListViewModel, movie, start + i + 1))
            }
            nextToken = page.token?.takeIf { it.isNotEmpty() }
            status.set(0)
            emptyVisible.set(itemState.isNotEmpty())
        }
    }

    companion object {
        @JvmStatic
        fun reload(viewModel: MovieListViewModel) = viewModel.reload()

        /** A movie row takes the movie item layout, bound as variable 1. */
        @JvmStatic
        fun bindItem(itemBinding: ItemBinding<*>, position: Int, item: MovieItemViewModel) {
            itemBinding.set(1, 2131558943)
        }
    }
}
