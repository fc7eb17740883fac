package app.news

/** HeaderDelegate names the header row's holder so. */
typealias ResultActionRunnable = HeaderViewHolder
