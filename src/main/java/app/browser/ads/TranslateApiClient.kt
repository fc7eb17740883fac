package app.browser.ads

import android.net.Uri
import app.background.TimeInterceptor
import app.media.DownloadRegistry
import app.download4.MultiInterceptor
import app.json.JsonParser
import app.media.HttpResponse
import app.browser.BrowserState
import app.browser.ads.UrlUtils as FileNameUtils
import app.util5.MultiServiceHub
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.SecureRandom
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlin.collections.HashMap

object TranslateApiClient {

    lateinit var commonHeaders: Headers
    lateinit var httpClient: OkHttpClient
    val hostnameVerifier: AcceptAllHostnameVerifier

    /** 带HTTPS忽略证书验证 */
    var sslClient: OkHttpClient? = null

    val defaultHeaders = HashMap<String, String>()


    init {
        commonHeaders = Headers.Builder()
            .add("User-Agent", "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Mobile Safari/537.36")
            .build()
        defaultHeaders["User-Agent"] = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Safari/537.36"
        httpClient = OkHttpClient.Builder().apply {
            connectTimeout(20, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            addInterceptor(TimeInterceptor.getTimeInterceptor())
            addInterceptor(MultiInterceptor(0))
        }.build()
        hostnameVerifier = AcceptAllHostnameVerifier(1)
    }


    fun createInsecureClient(): OkHttpClient {
        try {
            val trustAllCerts: Array<TrustManager> = arrayOf(TrustAllManager(1))
            val sslContext: SSLContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            val sslSocketFactory: SSLSocketFactory = sslContext.getSocketFactory()
            val builder = OkHttpClient.Builder().apply {
                sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
                hostnameVerifier(AcceptAllHostnameVerifier(1))
                addInterceptor(MultiInterceptor(0))
            }
            return builder.build()
        } catch (e: Throwable) {
            throw RuntimeException(e)
        }
    }

    fun fetch(url: String): HttpResponse {
        return fetchWithHeaders(url,  defaultHeaders)
    }

    fun fetchWithHeaders(url: String, headers: Map<String, String>?): HttpResponse {
        return fetchFollowRedirects(0, url, headers)
    }

    fun fetchFollowRedirects(depth: Int, url: String, headers: Map<String, String>?): HttpResponse {

        // 检查本地拦截
        val localImage = Uri.parse(url)
        if (url.contains("appassets.androidplatform.net")){
            val resp = BrowserState.assetLoader.shouldInterceptRequest(localImage)
            val path = localImage.getPath()
            if (resp != null && path != null && path == "/assets/guide/assets/guide.mp4") {//引导界面视频
                val originalHeaders = resp.getResponseHeaders() ?: emptyMap()
                val httpResponseHeaders = LinkedHashMap<String, List<String>>()
                for ((key, value) in originalHeaders) {
                    httpResponseHeaders[key] = listOf(value)
                }
                httpResponseHeaders["Content-Type"] = listOf("video/mp4")
                httpResponseHeaders["Content-Length"] = listOf(resp.getData().available().toString())
                return HttpResponse(resp.getStatusCode(), url, httpResponseHeaders)
            }
        }
        var connection: HttpURLConnection? = null
        try {
            val requestUrl = URL(url)
            connection =if (MultiServiceHub.containsKeyword(url)) {
                if (requestUrl.protocol.uppercase(Locale.getDefault()) == "HTTPS") {
                    installTlsSocketFactory()
                    (requestUrl.openConnection() as HttpsURLConnection).also {//加忽略证书
                        it.hostnameVerifier = hostnameVerifier//加忽略证书
                    }
                } else {
                    requestUrl.openConnection() as HttpURLConnection
                }
            } else {
                requestUrl.openConnection() as HttpURLConnection
            }


            connection.instanceFollowRedirects = false
            connection.requestMethod = "GET"
            connection.connectTimeout = 5000
            connection.readTimeout = 10000
            if (headers != null) {
                for ((key, value) in headers) {
                    connection.setRequestProperty(key, value)
                }
            }
            val headerFields = connection.headerFields
            val code = connection.responseCode
            connection.disconnect()
            if (code == 301 || code == 302) {
                // 限制重定向次数
                if (depth >= 4) {
                    return HttpResponse(code, url, HashMap())
                }
                val locations = headerFields["Location"]
                if (locations != null && locations.size > 0) {
                    val location = locations[0]
                    return fetchFollowRedirects(depth + 1, location, headers)
                }
                return HttpResponse(code, url, headerFields)
            }
            return HttpResponse(code, url, headerFields)
        } catch (e: Exception) {
            e.printStackTrace()
            return HttpResponse(404, url, HashMap())
        } finally {
            connection?.disconnect()
        }
    }


    fun installTlsSocketFactory(){
        val trustAllCerts: Array<TrustManager> = arrayOf<TrustManager>(
            TrustAllManager(2)
        )
        try {
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustAllCerts, SecureRandom())
            val sslSocketFactory: SSLSocketFactory = sslContext.getSocketFactory()
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 下载文件到父目录,需要外部设置targetFile的父路径存在 */
    suspend fun downloadToFile(message: String, targetFile: File, append: Boolean): ActionResult {
        if (!FileNameUtils.isValidUrl(message)){
            return ActionResult(404, "")
        }
        val client = if (MultiServiceHub.containsKeyword(message)) {
            if (sslClient==null){
                sslClient = createInsecureClient()
            }
            sslClient ?: return ActionResult(404, "")
        }else{
            httpClient
        }

        val headerStr = DownloadRegistry.getHeaderJson(message)
        val headerMap = headerStr?.let {
            JsonParser.getGson().fromJson<MutableMap<String, String>>(
                it,
                StringMapTypeToken().type
            )
        }
        var headers: Headers? = null
        if (null != headerMap) {
            val builder = Headers.Builder()
            headerMap.forEach { key, value ->
                builder.add(key, value)
            }
            headers = builder.build()
        }
        val request = Request.Builder()
            .headers(headers ?: commonHeaders)
            .url(message)
            .get()

        try {
            val response: Response = client.newCall(request.build()).execute()
            if (response.code < 300 ){
                val inputStream = response.body?.byteStream()
                if (inputStream != null) {
                    val outputStream = java.io.FileOutputStream(targetFile, append)
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    while (inputStream.read(buffer).also { bytesRead = it } >= 0) {
                        if (bytesRead>0){
                            outputStream.write(buffer, 0, bytesRead)
                        }
                    }
                    outputStream.close()
                    inputStream.close()
                }
            }
            return ActionResult(response.code, "")
        }catch (ex: Exception){
            ex.printStackTrace()
        }

        return ActionResult(404, "")
    }

    /** 一次性获取内容Body */
    suspend fun fetchBody(message: String, uabid: String?): ActionResult {
        if (!FileNameUtils.isValidUrl(message)){
            return ActionResult(404, "")
        }
        val client = if (null != uabid && MultiServiceHub.containsKeyword(uabid)) {
            if (sslClient==null){
                sslClient = createInsecureClient()
            }
            sslClient ?: return ActionResult(404, "")
        }else{
            httpClient
        }

        val headerStr = DownloadRegistry.getHeaderJson(message)
        val headerMap = headerStr?.let {
            JsonParser.getGson().fromJson<MutableMap<String, String>>(
                it,
                AdPositionConfigTypeToken().type
            )
        }

        var headers: Headers? = null
        if (null != headerMap && headerMap.isNotEmpty()) {
            val builder = Headers.Builder()
            headerMap.forEach { key, value ->
                builder.add(key, value)
            }
            headers = builder.build()
        }
        val request = Request.Builder()
            .headers(headers ?: commonHeaders)
            .url(message)
            .get()

        try {
            val response: Response = client.newCall(request.build()).execute()
            if (response.code < 300 ){
                return ActionResult(response.code, response.body?.string() ?: "")
            }
            return ActionResult(response.code, "")
        }catch (ssl: SSLHandshakeException){
            ssl.printStackTrace()
        }catch (ex: Exception){
            ex.printStackTrace()
        }catch (ex: Throwable){
            ex.printStackTrace()
        }
        return ActionResult(404, "")
    }



    /** 失败时按固定间隔重试，成功即返回 */
    suspend fun fetchWithRetry(maxRetries: Int,delay: Long, url: String, uabid: String?): ActionResult {
        if (!FileNameUtils.isValidUrl(url)){
            return ActionResult(404, "")
        }
        var response: ActionResult?=null
        repeat(maxRetries) {
            response = fetchBody(url,uabid)
            if (response!!.code < 300){
                return response!!
            }
            // 等待固定间隔后再重试
            kotlinx.coroutines.delay(delay)
        }
        return response ?: ActionResult(404, "")
    }

}
