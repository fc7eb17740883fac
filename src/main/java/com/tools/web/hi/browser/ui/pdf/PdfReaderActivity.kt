/*
 * Opens a PDF and displays it in a PDFView with a banner ad below. A PDF arrives either as a file
 * path from the lazily computed filePath, or as an intent Uri whose MIME type must be in
 * MimeTypeMap2.mimeTypes. The path is handed to the view model's exportToFile and loaded into the
 * viewer. An accepted Uri goes to the view model's saveUriToFile together with a
 * PdfReaderCallback. A lifecycle-driven coroutine refreshes the banner on a delay, through
 * updateBanner, which requests a new ad or only syncs visibility.
 */
package com.tools.web.hi.browser.ui.pdf

import app.ads2.AdManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.feed.ActionDispatcher
import ads.mediation.BannerAd
import app.base.BaseActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import com.github.barteksc.pdfviewer.PDFView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import app.ui.binding.PdfViewerBaseBinding
import app.background.EventReporter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.focus.BannerAdListener2
import app.browser.ads.MimeTypeMap2
import app.browser.task.FileNameResolver
import app.browser.task.PdfPageIndicator
import app.browser.task.PdfReaderCallback
import java.io.File

class PdfReaderActivity : BaseActivity<PdfViewerBaseBinding, FileNameResolver>() {

    override fun createBinding(): PdfViewerBaseBinding {
        return PdfViewerBaseBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): FileNameResolver {
        val provider = ViewModelProvider(this)
        return provider[FileNameResolver::class.java]
    }

    override fun initUi() {
        // The view model gets the base context that attachBaseContext captured. Android calls
        // attachBaseContext before onCreate.
        viewModel.context = attachedContext
        val filePath = filePath.value as String?
        filePath?.let { path ->
            val outputFile = File(path).also {
                // The file is handed to the view model before the same File object is loaded into
                // the viewer.
                viewModel.exportToFile(it)
            }
            binding.pdfView.apply {
                configurePdfView(
                    fromFile(outputFile)
                )
            }
        }
        // Intent data is only acted on when both a Uri and a type are present. A missing type does
        // nothing. A type outside the known PDF MIME values closes the screen.
        intent.data.let { data: Uri? ->
            data?.let {
                intent.type?.let {
                    if (MimeTypeMap2.mimeTypes.values.contains(it)) {
                        viewModel.saveUriToFile(data, PdfReaderCallback(this@PdfReaderActivity, 1))
                    } else {
                        finish()
                    }
                }
            }

        }
    }


    override fun setupViews(savedInstanceState: Bundle?) {
        EventReporter.trackEvent("HB_AI_pdf_view_view", null)
        // Back presses are handled by PdfReaderCallback, built with this activity and the value 0.
        onBackPressedDispatcher.addCallback(onBackPressed = PdfReaderCallback(this@PdfReaderActivity, 0) as OnBackPressedCallback.() -> Unit)

    }

    /**
     * Settings must be applied to the Configurator before load(), which starts rendering. They
     * are: background colour, 6 units of spacing between pages, and a PdfPageIndicator scroll
     * handle.
     */
    fun configurePdfView(config: PDFView.Configurator) {
        config.backgroundColor = getColor(R.color.color_bg_white)
        config
            .spacing(6)
            .scrollHandle(PdfPageIndicator(this@PdfReaderActivity))
            .load()

    }

    var bannerAd: BannerAd? = null

    /**
     * Computed once, on first access, by the given ActionDispatcher initializer. initUi reads it
     * as a nullable String path.
     */
    val filePath = lazy(ActionDispatcher(this, 14))

    /**
     * Unlike the list screen, there is no skip flag here; only a destroyed or finishing activity
     * stops the update.
     */
    fun updateBanner(reload: Boolean) {
        if (isDestroyedOrFinishing) return

        if (!BaseApplication.initialized) {
            val hasAd = bannerAd != null
            binding.container.visibility = if (hasAd) View.VISIBLE else View.GONE
            binding.divider.visibility = if (hasAd) View.VISIBLE else View.GONE
            return
        }

        if (BaseApplication.inForeground) {
            val hasAd = bannerAd != null
            binding.container.visibility = if (hasAd) View.VISIBLE else View.GONE
            binding.divider.visibility = if (hasAd) View.VISIBLE else View.GONE
            return
        }
        val result = AdManager.showBannerAd(
            this,
            binding.container,
            "HB_PDF_detail_banner",
            reload,
            false,
            BannerAdListener2(this, 15),
            48
        )
        // If a request returns nothing, the earlier banner stays. A different instance releases
        // the old one before taking its place.
        if (result != null) {
            if (bannerAd !== result) bannerAd?.release()
            bannerAd = result
        }

        val hasAd = bannerAd != null

        // The container and the divider always share one visibility, VISIBLE only when a banner is
        // held.
        binding.container.visibility = if (hasAd) View.VISIBLE else View.GONE
        binding.divider.visibility = if (hasAd) View.VISIBLE else View.GONE

    }

    /**
     * Set in attachBaseContext and read in initUi; it stays null until Android attaches the base
     * context.
     */
    var attachedContext: Context? = null
    override fun attachBaseContext(base: Context) {
        attachedContext = base
        super.attachBaseContext(base)

    }

    val isFirstResume = true

    var refreshJob: Job? = null

    val canRefresh = true

    fun scheduleRefresh(delayMillis: Long) {
        // A new job starts only when none is active; delay then updateBanner(true) runs inside
        // lifecycleScope.
        if (refreshJob?.isActive != true) {
            refreshJob = lifecycleScope.launch {
                delay(delayMillis)
                updateBanner(true)
            }
        }
    }

    override fun onDestroy() {
        // The pending refresh is cancelled before the banner is released, so no refresh can run
        // against a released ad.
        refreshJob?.cancel()
        bannerAd?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // On return from pause, refreshJob is inactive, so onResume schedules a new delayed
        // refresh.
        refreshJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // 20000 minus the milliseconds since boot. At 12000 ms this gives 8000; past 20000 it is
        // negative, and delay then returns immediately.
        val remainingTime = 20000L - SystemClock.elapsedRealtime()

        // With a refresh pending and the condition true, the current banner is shown without a
        // reload and the timer restarts at 20000 ms.
        if (refreshJob?.isActive == true) {
            if (remainingTime <= 0L || isFirstResume || !canRefresh) {
                refreshJob?.cancel()

                updateBanner(false)

                scheduleRefresh(20000L)
            }
        } else {
            scheduleRefresh(remainingTime)
        }
    }
}
