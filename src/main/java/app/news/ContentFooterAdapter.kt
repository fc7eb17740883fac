package app.news

/** NewsActivity2's rows of the news text and its images (TitleItem, ImageItem2, MessageItem). */
typealias ContentFooterAdapter = ContentAdapter
