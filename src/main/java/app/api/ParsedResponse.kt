package app.api

/** A Retrofit response of the app's server, whatever its body type. */
typealias ParsedResponse = retrofit2.Response<*>
