package app.net

import okhttp3.OkHttpClient

/** The app's HTTP client builder. */
typealias HttpClientBuilder = OkHttpClient.Builder

/** The client that [builder] describes. */
fun HttpClient(builder: HttpClientBuilder): OkHttpClient = builder.build()
