/*
 * Opens AboutActivity and checks the version text and the two clickable policy links in timeView.
 * The links are found as ClickableSpans in the Spanned text. Each click is checked through the
 * next activity started, which is InitWebViewActivity with an intent_welcome_url ending in that
 * page's file name.
 */
package com.tools.web.hi.browser.ui.about

import android.text.Spanned
import android.text.style.ClickableSpan
import com.tools.web.hi.browser.ui.init.InitWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    @Test
    fun aboutShowsTheVersionAndItsPolicyLinksOpenThePages() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val binding = activity.binding!!
        // The name view shows the version name with a leading v.
        assertEquals("v1.5.7", binding.nameView.text.toString())

        val policy = binding.timeView.text as Spanned
        val links = policy.getSpans(0, policy.length, ClickableSpan::class.java)
        // Exactly two clickable spans are expected; the asserts below take the first as the
        // privacy link and the second as the terms link.
        assertEquals(2, links.size)
        // Each link's words name the page it opens.
        fun words(link: ClickableSpan) = policy.subSequence(policy.getSpanStart(link), policy.getSpanEnd(link)).toString()
        assertEquals("Privacy policy", words(links[0]))
        assertEquals("Terms of service", words(links[1]))
        // onClick is called directly on the span, with the view that holds it, as a tap on the
        // link would do.
        links[0].onClick(binding.timeView)
        val privacy = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(InitWebViewActivity::class.java.name, privacy.component?.className)
        assertTrue(privacy.getStringExtra("intent_welcome_url")!!.endsWith("privacy-policy.html"))
        links[1].onClick(binding.timeView)
        val terms = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(terms.getStringExtra("intent_welcome_url")!!.endsWith("terms-service.html"))
    }
}
