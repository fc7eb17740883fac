package app.data.remote

/** A server answer of any data type, as the collectors of several calls take it. */
typealias ApiResult = ApiResponse<*>
