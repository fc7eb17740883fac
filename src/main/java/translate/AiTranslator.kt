/*
 * Translates text through a remote AI endpoint and wraps the outcome in a SpeechItem whose first
 * field acts as a status code. The language codes are mapped to English names and sent in an
 * AskRequest, and the response's code, data and success fields choose between a translated result
 * and an error item; anything thrown becomes -1.
 */
package translate

import app.background.EventReporter
import app.data.remote.AskRequest
import app.data.remote.RequestHelper
import app.locale.LanguageTables
import app.locale.SpeechItem
import app.locale.Translator
import app.json.JsonParser as GsonProvider

object AiTranslator:Translator{
    override suspend fun translate(text: String, src: String, dst: String): SpeechItem {
        // An unknown source or target code gives an empty language name instead of failing, and
        // the request is still sent.
        val slang = LanguageTables.languages[src]?.englishName ?: ""
        val dlang = LanguageTables.languages[dst]?.englishName ?: ""
        return try {
            // 读取网络请求结果 发送网络请求
            // 发送网络请求得到动作结果  data
            // 动作结果的是否成功
            RequestHelper.getService().renderBrainAi(AskRequest(text, slang, dlang))
                .run {
                    // A non-zero server code is passed through, null data or a success value other
                    // than 1 gives -2, and only success == 1 gives 0 with the reply text.
                    if (code == 0) {
                        data?.run {
                            if (success == 1) {
                                EventReporter.trackEventWithArg("HB_Trans_any","GPT")
                                SpeechItem(
                                    0,
                                    respText ?: "",
                                    "",
                                )
                            } else {
                                SpeechItem(
                                    -2,
                                    "",
                                    "",
                                )
                            }
                        } ?: SpeechItem(
                            -2,
                            "",
                            ""
                        )
                    } else {
                        SpeechItem(
                            code,
                            "",
                            ""
                        )
                    }

                }
        } catch (t: Throwable) {
            t.printStackTrace()
            SpeechItem(
                -1,
                "",
                ""
            )
        }.apply {
            GsonProvider.gson.toJson(this)
        }
    }
}
