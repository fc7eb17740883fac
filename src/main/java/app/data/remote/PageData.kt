package app.data.remote

/** The page of short videos a list had reached, kept with its session. */
class PageData
