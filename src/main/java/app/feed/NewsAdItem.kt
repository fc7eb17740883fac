package app.feed

/**
 * The ad slot of a news feed page (every third place of the feed): the feed's native ad row,
 * [NewsListViewModel], which the feed binds to the ad layout and which loads its ad itself.
 */
typealias NewsAdItem = NewsListViewModel
