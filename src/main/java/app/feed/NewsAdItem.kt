package app.feed

import app.base.BaseViewModel

/** The ad slot of a news feed page (every third place of the feed) in [parent]'s list. */
class NewsAdItem(var parent: FeedViewModel) : BaseViewModel()
