package event

import web.PageInfo

/** Posted when a playlist of [page] starts being parsed. */
class ParseStartEvent(val page: PageInfo)
