package app.news

/** NewsActivity2's first rows: the news title and its picture, shown by ContentAdapter's row types (see [ContentAdapter.setPages]). */
typealias ContentHeaderAdapter = ContentAdapter
