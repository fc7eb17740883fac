package web

/** The page a media address was found on. */
class PageInfo(var url: String? = null, var title: String? = null)
