/*
 * Maps a fixed integer kind to a value computed anew on each call. Some kinds return cache
 * directories or a filtered extension set. Others build the remote ApiService, read a stored flag,
 * or create fragments and adapters. Kinds 13 and 14 launch cleanup jobs in the app scope and
 * return without waiting. Kinds with no branch, such as 5 to 11, 18, or anything above 23, return
 * Unit. Nothing is cached here, so callers that need a single instance must hold the result
 * themselves.
 */
package app.feedback

import androidx.recyclerview.widget.ConcatAdapter
import app.bootstrap.expiredDataCleanupJob
import app.bootstrap.expiredDataCleanupWithStatsJob
import kotlinx.coroutines.launch
import app.background.TimeInterceptor
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import app.coroutines.Coroutines
import app.data.remote.ApiService
import app.download4.MultiInterceptor
import app.holder.HourlyItemBinding
import app.media3.DocumentScanner
import app.net.HttpClient
import app.net.HttpClientBuilder
import app.net.HttpInterceptor
import app.news.InputDialogFragment
import app.news.NewsCardAdapter
import app.widget.ResultController
import com.google.gson.Gson
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import retrofit2.converter.gson.GsonConverterFactory as JsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * kind is fixed at construction, so each instance always produces the same kind of value.
 */
class LazyProvider(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return FeedbackViewModel.getImageCacheDir()
            1 -> return FeedbackViewModel.getZipCacheDir()
            2 -> {
                // The field is only read and its value discarded; this branch returns Unit.
                BrowseAudioActivity.INITIAL_INDEX
                return Unit
            }
            3 -> {
                BrowseVideoActivity.defaultFlag
                return Unit
            }
            // The result is DocumentScanner.extensions minus the listed formats. LinkedHashSet
            // keeps the source order and drops duplicates: [pdf, mkv, doc, pdf] becomes [pdf,
            // doc].
            4 -> return LinkedHashSet<String>().apply {
                addAll(DocumentScanner.extensions)
                removeAll(arrayOf("3gp", "wmv", "mov", "m4v", "mkv", "psd", "ai", "dwg", "dxf", "dwt", "csv", "aac", "wav", "ape", "cda", "mid", "wma", "rm", "ogg", "flac").asList())
            }
            // Connect, read and write each time out after five seconds. Interceptors are added in
            // the order 4, 3, 2, then TimeInterceptor.
            12 -> return HourlyItemBinding(1).apply {
                baseUrl("https://api.service.example")
                callFactory = HttpClient(HttpClientBuilder().apply {
                    connectTimeout(5L, TimeUnit.SECONDS)
                    readTimeout(5L, TimeUnit.SECONDS)
                    writeTimeout(5L, TimeUnit.SECONDS)
                    addInterceptor(MultiInterceptor(4))
                    addInterceptor(MultiInterceptor(3))
                    addInterceptor(MultiInterceptor(2))
                    addInterceptor(TimeInterceptor)
                })
                // This cast throws if extraFactories is not an ArrayList.
                val interceptors = extraFactories as ArrayList<HttpInterceptor>
                interceptors.add(HttpInterceptor(2))
                interceptors.add(HttpInterceptor(1))
                // Gson handles conversion of request and response bodies for the created service.
                addConverterFactory(JsonConverterFactory.create(Gson()))
            }.build().create(ApiService::class.java)
            13 -> {
                // The job runs in appScope after this returns, so the caller gets Unit before
                // cleanup finishes.
                ToastHelper.appScope.launch { expiredDataCleanupWithStatsJob() }
                return Unit
            }
            14 -> {
                ToastHelper.appScope.launch { expiredDataCleanupJob() }
                return Unit
            }
            // This kind always yields true.
            15 -> return true
            16 -> return InputDialogFragment()
            // False is returned when the key has never been stored.
            17 -> return MmkvStore.getBoolean("kilowhfgasg", false)
            19 -> return InputDialogFragment()
            20 -> return ConcatAdapter()
            21 -> return InputDialogFragment()
            22 -> return NewsCardAdapter().apply {
                // The adapter starts with four items, the integers 1 to 4.
                submitList(listOf(1, 2, 3, 4))
            }
            23 -> return ResultController(true).apply {
                // The controller is returned with no action set.
                action = null
            }
            else -> return Unit
        }
    }
}
