package com.tools.web.hi.browser.ui.init

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ads.mediation.LoadedAd as NativeBaseAdContainer
import ads.mediation.SwitchAdapter
import app.ads2.AdManager
import app.launch.RemoveActivityCallback
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.home.MainActivity

/**
 * The screen the app opens when it was asked to clean up before removal (the launcher's
 * "remove" entry). Page 1 offers to keep the app (try again) or to uninstall; uninstalling first
 * shows an interstitial, then page 2, which opens the system's app details to uninstall from, or
 * cancels. Coming back from the settings goes to the main screen.
 */
class RemoveActivity : AppCompatActivity() {

    /** True while the interstitial shown before page 2 is on screen. */
    var adShown = false

    /** Set once the app details were opened: coming back goes to the main screen. */
    var returnToMain = false

    /** The native ad shown on page 1, if one loaded. */
    var nativeAd: NativeBaseAdContainer? = null

    private lateinit var page1: View
    private lateinit var page2: View
    private lateinit var adContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        page1 = page(
            R.string.remove_page1_title,
            R.string.remove_page1_desc,
            button(R.string.remove_try_again, RemoveActivityCallback(this, 1)),
            button(R.string.remove_uninstall, RemoveActivityCallback(this, 2)),
        )
        adContainer = FrameLayout(this)
        adContainer.visibility = View.GONE
        (page1 as LinearLayout).addView(adContainer)
        page2 = page(
            R.string.remove_page2_title,
            null,
            button(R.string.remove_uninstall, RemoveActivityCallback(this, 3)),
            button(R.string.txt_cancel, RemoveActivityCallback(this, 4)),
        )
        page2.visibility = View.GONE
        root.addView(page1)
        root.addView(page2)
        setContentView(root)
        // Page 1's native ad is placed in adContainer, which shows while the ad is held.
        nativeAd = AdManager.showNativeAd(this, adContainer, "HB_Remove_Native", R.layout.ad_native_small_style, false, SwitchAdapter(this, 12))
        showAd(true)
    }

    private fun button(text: Int, action: (Any) -> Unit): Button {
        val button = Button(this)
        button.setText(text)
        button.setOnClickListener { action(it) }
        return button
    }

    private fun page(title: Int, description: Int?, vararg buttons: Button): View {
        val page = LinearLayout(this)
        page.orientation = LinearLayout.VERTICAL
        page.gravity = Gravity.CENTER
        page.setPadding(48, 48, 48, 48)
        val titleView = TextView(this)
        titleView.setText(title)
        titleView.textSize = 20f
        page.addView(titleView)
        if (description != null) {
            val descriptionView = TextView(this)
            descriptionView.setText(description)
            page.addView(descriptionView)
        }
        buttons.forEach { page.addView(it) }
        return page
    }

    override fun onResume() {
        super.onResume()
        if (returnToMain) {
            returnToMain = false
            goToMain()
        }
    }

    fun isDestroyedOrFinishing(): Boolean = isDestroyed || isFinishing

    /** Shows or hides the native ad on page 1. */
    fun showAd(show: Boolean) {
        adContainer.visibility = if (show && nativeAd != null) View.VISIBLE else View.GONE
    }

    /** Shows the page that leads to the system's uninstall. */
    fun showPage2() {
        if (isDestroyedOrFinishing()) return
        page1.visibility = View.GONE
        page2.visibility = View.VISIBLE
    }

    /** Keeps the app: opens the main screen and closes this one. */
    fun goToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
