package app.api

/** A Retrofit call of the app's server, whatever its body type. */
typealias Request = retrofit2.Call<Any?>
