package com.tools.web.hi.browser.ui.translate

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.locale.TranslateManager
import app.translate.HighlightedItem
import app.translate.TranslateViewModel3
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The language picker lists the languages; the one chosen for the target side is stored and the picker closes. */
@RunWith(RobolectricTestRunner::class)
class LanguageSelectActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun chosenTargetLanguageIsStored() {
        TranslateManager.setSourceLang("en")
        TranslateManager.setTargetLang("es")
        // The translation screen's target language, tapped: it opens the picker for the target side.
        val trans = Robolectric.buildActivity(TransActivity::class.java).setup().get()
        val target = TransActivity.getBinding(trans).frame1
        assertTrue(target.isShown && target.height > 0)
        target.performClick()
        val intent = shadowOf(trans).nextStartedActivity
        assertEquals(LanguageSelectActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(LanguageSelectActivity::class.java, intent).setup().get()
        val viewModel = activity.viewModel as TranslateViewModel3
        assertTrue(idleUntil { viewModel.languageList.any { it is HighlightedItem } })
        val binding = activity.binding as app.ui.binding.SearchBarBinding
        assertTrue(idleUntil { (binding.suggestionList.adapter?.itemCount ?: 0) == viewModel.languageList.size })
        // The target side is the one being picked.
        assertTrue(binding.filterLayout.isSelected && !binding.tagLayout.isSelected)

        // The German row, as the user scrolls to it and taps it.
        val position = viewModel.languageList.indexOfFirst { it is HighlightedItem && it.entity.id == "de" }
        binding.suggestionList.scrollToPosition(position)
        idleUntil(300) { false }
        val row = binding.suggestionList.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals((viewModel.languageList[position] as HighlightedItem).entity.label(),
            (row as android.view.ViewGroup).getChildAt(0).let { (it as android.widget.TextView).text.toString() })
        row.performClick()

        assertEquals("de", TranslateManager.targetLang)
        assertEquals("en", TranslateManager.sourceLang)
        assertTrue(activity.isFinishing)
    }

    /** Text typed in the search field narrows the list to the languages whose names hold it. */
    @Test
    fun searchNarrowsTheList() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LanguageSelectActivity::class.java)
            .putExtra("uwrqwhweer", true)
            .putExtra("nejrtkhqwer", "en")
            .putExtra("iojiogjald", "es")
            .putExtra("pirtoiwaht", true)
        val activity = Robolectric.buildActivity(LanguageSelectActivity::class.java, intent).setup().get()
        val viewModel = activity.viewModel as TranslateViewModel3
        assertTrue(idleUntil { viewModel.languageList.count { it is HighlightedItem } > 10 })

        (activity.binding as app.ui.binding.SearchBarBinding).searchInput.setText("Deutsch")
        assertTrue(idleUntil { viewModel.languageList.count { it is HighlightedItem } == 1 })
        assertEquals("de", viewModel.languageList.filterIsInstance<HighlightedItem>().single().entity.id)
    }
}
