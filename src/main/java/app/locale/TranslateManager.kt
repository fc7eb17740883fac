/*
 * Keeps the app's source and target language codes and two recent-language lists, restoring them
 * from MmkvStore when the object is created and posting a LanguageChangedEvent whenever either
 * code changes. translateChunks packs translatable lines into batches of at most 1000 characters.
 * It sends each batch as one joined request through requestTranslation, splits the reply back and
 * rebuilds the results in the original line order. requestTranslation first checks the translation
 * DAO cache, picks WebTranslator or AiTranslator by mode and text length, and falls back to
 * WebTranslator when AI fails. Successful results are stored as DownloadTask rows, and
 * lastRequestMillis is shared across calls so batch requests stay at least 300 ms apart.
 */
package app.locale

import android.os.Environment
import bus.EventBus as MessageBus
import com.google.gson.reflect.TypeToken
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.RensaTro
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import app.data.DownloadTask
import event.LanguageChangedEvent
import app.json.JsonParser as GsonProvider
import kotlinx.coroutines.delay
import theme.ThemeKey as AppLanguage
import theme.ThemeRegistry as LanguageRegistry
import translate.AiTranslator
import translate.WebTranslator
import app.util2.AppUtils
import java.io.File
import java.util.LinkedList
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlin.random.Random

object TranslateManager {
    /**
     * buildTranslateUrl picks one of these with Random.nextInt(3), so the list must keep at least
     * three entries.
     */
    val endpoints = arrayListOf(
        "https://translate.googleapis.com",
        "https://translate.google.com",
        "https://clients5.google.com"
    )
    /**
     * Picked with Random.nextInt(2) per URL, so at least two entries are required.
     */
    val clientTypes = arrayListOf("dict-chrome-ex", "gtx")
    @JvmField
    var sourceLang = "en"
    @JvmField
    var targetLang = "en"
    /**
     * Ordered oldest first and newest last; updateRecentList drops the head when a new code
     * arrives and five are already held.
     */
    val recentSourceLangs: LinkedList<String> = LinkedList()
    val recentTargetLangs: LinkedList<String> = LinkedList()
    val imageDir: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath +
        File.separator + "HBTranslate"

    init {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
    }

    /**
     * Uses the internal cache directory when the external cache directory is null.
     */
    val cacheDir: String = AppUtils.getApplication().externalCacheDir?.absolutePath
        ?: AppUtils.getApplication().cacheDir.absolutePath
    /**
     * Written by flushBatch before each batch request and read to compute the wait before the next
     * one, across all translateChunks calls.
     */
    var lastRequestMillis = 0L

    /**
     * Runs after the property initializers above, so the lists exist before they are filled; each
     * stored code is checked against LanguageTables.languages and unknown codes fall back.
     */
    init {
        // Uses "en" when the registry has no entry for the current key.
        val appLang = LanguageRegistry.entries[AppLanguage.current()]?.code ?: "en"
        // Read before any write so the first-start branch below can tell a missing value from a
        // stored one.
        val hasSourceLang = MmkvStore.contains("aogheowaer")
        sourceLang = MmkvStore.getString("aogheowaer", appLang) ?: appLang
        if (LanguageTables.languages[sourceLang] == null) {
            sourceLang = appLang
        }
        targetLang = MmkvStore.getString("dfoigheth", "en") ?: "en"
        if (LanguageTables.languages[targetLang] == null) {
            targetLang = "en"
        }
        // Only when nothing was stored are both codes written back, so later starts read the same
        // pair.
        if (!hasSourceLang) {
            // First start: avoid an English to English pair
            if (sourceLang == targetLang && sourceLang == "en") {
                targetLang = "es"
            }
            MmkvStore.put(sourceLang, "aogheowaer")
            MmkvStore.put(targetLang, "dfoigheth")
        }
        // With nothing stored, the list is seeded as a one-element array such as [en]; any parse
        // failure is caught and leaves the list unchanged.
        val recentSourceJson = MmkvStore.getString("cgjtyftcyft", null) ?: "[$sourceLang]"
        try {
            recentSourceLangs.addAll(
                GsonProvider.getGson().fromJson<LinkedList<String>>(
                    recentSourceJson,
                    object : TypeToken<LinkedList<String>>() {}.type
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val recentTargetJson = MmkvStore.getString("cfgfjftcyhtdry", null) ?: "[$targetLang]"
        try {
            recentTargetLangs.addAll(
                GsonProvider.getGson().fromJson<LinkedList<String>>(
                    recentTargetJson,
                    object : TypeToken<LinkedList<String>>() {}.type
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches strings made only of whitespace, punctuation and symbols; translateChunks passes
     * such lines through untranslated. The + means an empty string does not match, which is why
     * that case is checked separately.
     */
    val punctuationRegex = "^[\\s\\p{P}\\p{S}]+$"

    @JvmStatic
    fun addRecentLang(item: String, isSource: Boolean) {
        if (isSource) {
            updateRecentList(recentSourceLangs, item, true)
        } else {
            updateRecentList(recentTargetLangs, item, false)
        }
    }

    /**
     * Keeps a most-recent-last list of up to five codes and saves it as JSON after every change.
     * Example: adding f to [a,b,c,d,e] gives [b,c,d,e,f]; adding c to [a,b,c,d,e] moves it to the
     * end, giving [a,b,d,e,c].
     */
    fun updateRecentList(langs: LinkedList<String>, item: String, isSource: Boolean) {
        when {
            !langs.contains(item) -> {
                if (langs.size == 5) {
                    langs.removeAt(0)
                    langs.addLast(item)
                } else {
                    langs.addLast(item)
                }
                if (isSource) {
                    MmkvStore.put(GsonProvider.getGson().toJson(langs), "cgjtyftcyft")
                } else {
                    MmkvStore.put(GsonProvider.getGson().toJson(langs), "cfgfjftcyhtdry")
                }
            }
            else -> {
                langs.remove(item)
                langs.addLast(item)
                if (isSource) {
                    MmkvStore.put(GsonProvider.getGson().toJson(langs), "cgjtyftcyft")
                } else {
                    MmkvStore.put(GsonProvider.getGson().toJson(langs), "cfgfjftcyhtdry")
                }
            }
        }
    }

    /**
     * Unknown codes show the English name string.
     */
    fun getLangDisplayName(langCode: String): String {
        val nameRes = LanguageTables.languages[langCode]?.nameRes ?: R.string.english
        return AppUtils.getContext().getString(nameRes)
    }

    /**
     * Builds a GET URL; text is appended as given, without any encoding here.
     */
    fun buildTranslateUrl(fromLang: String, toLang: String, text: String): String {
        val sb = StringBuilder()
        sb.append(endpoints[Random.nextInt(3)])
        sb.append("/translate_a/t?v=2.0&client=").append(clientTypes[Random.nextInt(2)])
        sb.append("&sl=").append(fromLang).append("&tl=").append(toLang)
        sb.append("&ie=UTF-8&oe=UTF-8&q=").append(text)
        return sb.toString()
    }

    /**
     * Persists first, then updates the field, then posts the event, so listeners reading
     * sourceLang see the new value.
     */
    fun setSourceLang(langCode: String) {
        MmkvStore.put(langCode, "aogheowaer")
        sourceLang = langCode
        MessageBus.get<LanguageChangedEvent>(LanguageChangedEvent::class.java.name).post(LanguageChangedEvent())
    }

    fun setTargetLang(langCode: String) {
        MmkvStore.put(langCode, "dfoigheth")
        targetLang = langCode
        MessageBus.get<LanguageChangedEvent>(LanguageChangedEvent::class.java.name).post(LanguageChangedEvent())
    }

    /**
     * On success it returns one string per input line, in order. It returns an empty list for
     * empty input, a failed batch request or any exception.
     */
    suspend fun translateChunks(items: ArrayList<String>, mode: Int): ArrayList<String> {
        if (items.isEmpty()) return arrayListOf()
        try {
            val index = Ref.IntRef()
            // Remaining character budget of the batch being filled; it starts at, and is reset to,
            // 1000.
            var position = 1000
            val batches = ArrayList<TextDivision>()
            val batchItems = ArrayList<String>()
            val itemIndices = ArrayList<Int>()
            // One flag per input line; true means the original text is copied to the result.
            val skipped = ArrayList<Boolean>()
            // Lines are joined with this token and the translated result is split back by the pattern
            val splitToken = "\n|_|\n|_|\n"
            val splitRegex = "\n\\|?\\s*_\\s*\\|.?\n.?\\|?\\s*_\\s*\\|\n"

            // Sends the collected lines as one request, waiting if the last request was under 300 ms ago
            suspend fun flushBatch(): Boolean {
                val now = System.currentTimeMillis()
                val delta = now - lastRequestMillis
                if (delta < 300L) {
                    delay(300 - delta)
                }
                lastRequestMillis = System.currentTimeMillis()
                val payload = batchItems.joinToString(splitToken)
                val entry = TextDivision(payload, ArrayList(batchItems), ArrayList(itemIndices))
                batches.add(entry)
                GsonProvider.getGson().toJson(batchItems)
                val speech = requestTranslation(payload, sourceLang, targetLang, false, 20, 0, mode)
                if (speech.position != 0) {
                    return false
                }
                // Reassembly assumes the reply splits into exactly one segment per line in
                // batchItems.
                val split = speech.text.split(splitRegex.toRegex())
                entry.segments = split
                entry.divisions.size
                batchItems.clear()
                itemIndices.clear()
                return true
            }

            var item = nextItem(index, items)
            var linePos = 0
            while (item != null) {
                // A line is translatable only if it is non-empty and not made solely of
                // punctuation and symbols.
                if (!Pattern.matches(punctuationRegex, item) && item.isNotEmpty()) {
                    val len = item.length
                    if (len > position) {
                        // With a full budget the line alone exceeds 1000 characters, so it is
                        // marked skipped and kept as is; for example, a 1500-character line is
                        // never sent.
                        if (position == 1000) {
                            item = nextItem(index, items)
                            skipped.add(true)
                            linePos++
                            continue
                        }
                        // Otherwise the current batch is sent, the budget is reset and the same
                        // line is retried, since continue does not advance to the next line.
                        if (!flushBatch()) {
                            return arrayListOf()
                        }
                        position = 1000
                        continue
                    }
                    // Example: lines of 400 and 500 characters leave 100; a following
                    // 200-character line triggers a flush and then starts a new batch, leaving
                    // 800.
                    position -= len
                    batchItems.add(item)
                    itemIndices.add(linePos)
                    skipped.add(false)
                } else {
                    skipped.add(true)
                }
                linePos++
                item = nextItem(index, items)
            }
            // Sends the final partial batch, if any lines remain.
            if (batchItems.size > 0 && !flushBatch()) {
                return arrayListOf()
            }
            // Walks the input lines in order; each non-skipped line takes the next segment of the
            // current batch, moving to the next batch when the segments run out.
            val results = ArrayList<String>()
            var batchIdx = 0
            var segIdx = 0
            var idx = 0
            while (true) {
                if (idx >= items.size) {
                    return results
                }
                if (skipped[idx]) {
                    results.add(items[idx])
                } else {
                    // Once the batches are exhausted, any remaining translatable lines keep their
                    // original text.
                    if (batchIdx >= batches.size) {
                        results.add(items[idx])
                    } else {
                        val division = batches[batchIdx]
                        val segments = division.segments
                        if (segments == null) {
                            results.add(items[idx])
                            batchIdx++
                            segIdx = 0
                        } else {
                            results.add(segments[segIdx])
                            segIdx++
                            if (segIdx >= segments.size) {
                                batchIdx++
                                segIdx = 0
                            }
                        }
                    }
                }
                idx++
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return arrayListOf()
        }
    }

    /**
     * Returns the element at the cursor and advances it, or null once all items have been read.
     */
    fun nextItem(index: Ref.IntRef, items: List<String>): String? {
        if (index.element < items.size) {
            val result = items[index.element]
            index.element++
            return result
        }
        return null
    }

    /** The conversation screen's call form: web translation (mode 0), [useCache] as allowCache. */
    suspend fun requestTranslation(text: String, fromLang: String, toLang: String, useCache: Boolean): SpeechItem =
        requestTranslation(text, fromLang, toLang, useCache, mode = 0)

    /**
     * position 0 in the returned SpeechItem means success; -1 with empty text means no network was
     * available.
     */
    suspend fun requestTranslation(
        text: String, fromLang: String, toLang: String,
        allowCache: Boolean, maxLength: Int = 20, cacheMode: Int = 0, mode: Int,
        forceAutoDetect: Boolean = false
    ): SpeechItem {
        if (cacheMode != 1) {
            MmkvStore.put(true, "xhrtresrweaf")
        }
        // Same source and target returns the text unchanged, without touching the cache or the
        // network.
        if (fromLang == toLang) {
            return SpeechItem(0, text)
        }
        // With the default maxLength of 20, a 25-character text in mode 1 counts as truncated and
        // is routed to AiTranslator.
        val truncated = mode > 0 && text.length > maxLength
        var primary: Translator = WebTranslator
        val translation = RensaTro.getInstance().translationDao()
            .query(text, fromLang, toLang)
        // In a cached row, iconUrl holds the AI result and url holds the web result, as written
        // below. Long text reads the AI field, and an empty AI field in mode 1 forces a network
        // call through AiTranslator; other text prefers the web field.
        if (translation != null) {
            var url = translation.iconUrl
            if (truncated) {
                if (url.isNullOrEmpty()) {
                    if (mode == 1) primary = AiTranslator
                    url = null
                }
            } else if (translation.url != null) {
                url = translation.url
            }
            if (url != null) {
                var shouldSave = false
                // uuid tracks the text last returned for this row and is saved only when it
                // changes.
                if (url != translation.uuid) {
                    translation.uuid = url
                    shouldSave = true
                }
                // A row stored with progressState 1 is switched to 0 and its createTime refreshed
                // the first time it is read with allowCache.
                if (allowCache && translation.progressState == 1) {
                    translation.progressState = 0
                    translation.createTime = System.currentTimeMillis()
                    shouldSave = true
                }
                if (shouldSave) {
                    RensaTro.getInstance().translationDao().insert(translation)
                }
                // An empty cached string is not returned; control falls through to a network
                // request.
                if (url.isNotEmpty()) {
                    return SpeechItem(0, url, translation.remark ?: "")
                }
            }
        } else if (truncated && mode == 1) {
            primary = AiTranslator
        }

        var speech = SpeechItem(-1, "", "")
        if (AppHelper.isNetworkAvailable(AppUtils.getApplication())) {
            // Auto-detect first asks WebTranslator with "auto" so the reply carries the detected
            // language.
            speech = if (forceAutoDetect) {
                WebTranslator.translate(text, "auto", toLang)
            } else {
                primary.translate(text, fromLang, toLang)
            }
            var resolved = fromLang
            if (forceAutoDetect) {
                // Retranslate with the primary translator, using the detected language when it differs
                if (speech.language.isEmpty() || fromLang == speech.language) {
                    if (primary !is WebTranslator) {
                        speech = primary.translate(text, fromLang, toLang)
                    }
                } else if (primary !is WebTranslator) {
                    resolved = speech.language
                    speech = primary.translate(text, resolved, toLang)
                    speech.language = resolved
                }
            }
            // A failed AI result is replaced by a web translation using the resolved language.
            if (speech.position != 0 && primary is AiTranslator) {
                primary = WebTranslator
                speech = WebTranslator.translate(text, resolved, toLang)
            }
        }

        // Only successful results are stored. For example, with fromLang en and detected fr, the
        // en row gets progressState 1 and a second row keyed by fr is added.
        if (speech.position == 0) {
            val translations = arrayListOf<DownloadTask>()
            val translationTask = DownloadTask()
            // 0 when allowCache is set, otherwise 1; the cache path above resets 1 to 0 on a later
            // allowCache read.
            var state = if (allowCache) 0 else 1
            translationTask.progressState = state
            translationTask.type = fromLang
            translationTask.remark =
                if (speech.language.isNotEmpty() && fromLang != speech.language) speech.language else ""
            translationTask.tag = toLang
            translationTask.name = text
            // Web results go into url and AI results into iconUrl, with the other field copied
            // from the existing row so both kinds survive the insert.
            if (primary is WebTranslator) {
                translationTask.url = speech.text
                translationTask.iconUrl = translation?.iconUrl
            }
            if (primary is AiTranslator) {
                translationTask.iconUrl = speech.text
                translationTask.url = translation?.url
            }
            translationTask.uuid = speech.text
            translations.add(translationTask)
            val remarkType = translationTask.remark
            if (!remarkType.isNullOrEmpty()) {
                translations[0].progressState = 1
                val fallbackTask = DownloadTask()
                state = if (allowCache) 0 else 1
                fallbackTask.progressState = state
                fallbackTask.type = remarkType
                fallbackTask.tag = toLang
                fallbackTask.name = text
                if (primary is WebTranslator) {
                    fallbackTask.url = speech.text
                    fallbackTask.iconUrl = translation?.iconUrl
                }
                if (primary is AiTranslator) {
                    fallbackTask.iconUrl = speech.text
                    fallbackTask.url = translation?.url
                }
                fallbackTask.uuid = speech.text
                translations.add(fallbackTask)
            }
            RensaTro.getInstance().translationDao().insertAll(translations)
        }
        return speech
    }
}
