package app.util

/** Marks the history a screen has loaded; [capacity] is how many rows it keeps (0: no bound). */
class HistoryCache(val capacity: Int)
