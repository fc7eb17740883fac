package app.search

import ext.setValueSafely
import app.background.EventReporter
import app.model.SearchResponse

suspend fun updateSearchSectionTask(item: SearchResponse, presenter: BingSearchViewModel) {
    val params = item.searchParams
    // Missing params count as page 1 with a null query.
    val first = params?.first ?: 1
    val pageQuery = params?.q

    // First page of a query that differs from the current one
    var isNewPageLoaded = first == 1 && pageQuery != null && pageQuery != BingSearchViewModel.getQuery(presenter)

    // Start over on the first page or when the query changed
    if (first == 1 || pageQuery != BingSearchViewModel.getQuery(presenter)) {
        // isNewPageLoaded must be computed before setQuery, because afterwards the query would
        // always match.
        BingSearchViewModel.getSectionsByPage(presenter).clear()
        BingSearchViewModel.setQuery(presenter, pageQuery)
    }

    // Map results to EntityItem and store them under their page
    BingSearchViewModel.getSectionsByPage(presenter).put(
        first,
        (item.results?.mapTo(ArrayList<EntityItem>()) {
            // Null results store an empty list for this page.
            EntityItem(presenter, it, pageQuery)
        } ?: ArrayList<EntityItem>())
    )

    // Wait for the running search job, if any
    BingSearchViewModel.getSearchJob(presenter)?.join()

    // Sections are updated only after any running search job has finished.
    BingSearchViewModel.updateSections(presenter, item.hasNextPage)

    if (isNewPageLoaded) {
        presenter.lazyItems.l(0)
                // For a new query, an empty adapter list sets showLoading and tags the event web;
                // otherwise it is tagged android.
                if (presenter.adapterBindings.isEmpty()) {
                    presenter.showLoading.setValueSafely(true)
                    EventReporter.trackEventWithArg("HB_search_newpage", "web")
                } else {
                    EventReporter.trackEventWithArg("HB_search_newpage", "android")
                }
    }

}
