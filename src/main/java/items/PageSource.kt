package items

/** Where a paged list gets its next page when the pager nears its end. */
fun interface PageSource {
    fun loadNextPage()
}
