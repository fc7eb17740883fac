/*
 * Translates text through a web translation URL and turns the JSON array reply into a SpeechItem.
 * The text is URL-encoded, TranslateManager builds the URL, and TranslateApiClient returns a
 * status code and a body. The body's first string is the translation, and an optional second
 * string names the detected language. On failure the client's status code is passed through, while
 * an empty parse result or an exception gives -1.
 */
package translate

import app.background.EventReporter
import app.browser.ads.TranslateApiClient
import app.locale.LanguageTables
import app.locale.SpeechItem
import app.locale.TranslateManager
import app.locale.Translator
import com.tools.web.hi.browser.app.BaseApplication
import java.net.URLEncoder
import app.json.JsonParser as GsonProvider

object WebTranslator : Translator {
    override suspend fun translate(text: String, src: String, dst: String): SpeechItem = try {
        // The event is sent before the request and whatever its outcome, but only when the app was
        // resumed within the last 86,400,000 ms (24 hours).
        if (System.currentTimeMillis() - BaseApplication.lastResumeTime < 86_400_000L) {
            EventReporter.trackEventWithArg("HB_Trans_any", "GG")
        }

        val url =
            TranslateManager.buildTranslateUrl(src, dst, URLEncoder.encode(text, "UTF-8"))

        // 读取网络请求结果 发送网络请求
        // 发送网络请求得到动作结果  data
        val data = TranslateApiClient.fetchBody(url, null)

        // 动作结果的是否成功
        val responseCode = data.code
        val responseBody = data.result

        //调用  fromJson（）方法来解析
        if (responseCode < 300) {
            if (responseBody.isNotEmpty()) {
                // With auto detection the reply is an array of arrays and only the first inner
                // list is used; an empty outer list becomes an empty list, which later yields -1.
                val sjt = if (src == "auto") {
                    GsonProvider.gson.fromJson<ArrayList<ArrayList<String>>>(
                        responseBody,
                        NestedStringListToken().type
                    )
                        .let {
                            if (it.size > 0) {
                                it[0]
                            } else {
                                ArrayList<String>()
                            }
                        }
                } else {
                    GsonProvider.gson.fromJson<ArrayList<String>>(
                        responseBody, StringListToken().type
                    )
                }

                if (sjt.size > 0) {
                    val te = sjt[0]

                    val same =
                        sjt.getOrNull(1)?.let {
                            // A detected code already in the language table is kept as it is;
                            // otherwise a hyphenated code such as "xx-YY" is looked up by its "xx"
                            // prefix in scriptAliases, which can give null.
                            if (it in LanguageTables.languages.keys) {
                                it
                            } else {
                                if (it.contains("-")) {
                                    LanguageTables.scriptAliases[it.split(
                                        "-"
                                    )[0]]
                                } else {
                                    it
                                }
                            }
                        }

                    // same decides whether a language is attached, and the resolved same is what
                    // gets stored.
                    if (same == null) {
                        SpeechItem(
                            0,
                            te
                        )
                    } else {
                        SpeechItem(
                            0,
                            te, same
                        )
                    }
                } else {
                    SpeechItem(
                        -1,
                        "", ""
                    )
                }
            } else {
                // A success status with an empty body returns the client's status code (for
                // example 200) with empty text, rather than 0 or -1.
                SpeechItem(
                    responseCode,
                    "", ""
                )
            }
        } else {
            SpeechItem(
                responseCode,
                "", ""
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        SpeechItem(
            -1,
            "", ""
        )
    }

}
