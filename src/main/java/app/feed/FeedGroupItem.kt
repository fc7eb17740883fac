/*
 * Row model holding only its parent NewsFeedViewModel reference, without state.
 */
package app.feed

import app.base.BaseViewModel

class FeedGroupItem(var parent: NewsFeedViewModel) : BaseViewModel()
