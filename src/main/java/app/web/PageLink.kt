package app.web

/** A page to open: its address and title. */
class PageLink(@JvmField val url: String?, @JvmField val title: String?)
