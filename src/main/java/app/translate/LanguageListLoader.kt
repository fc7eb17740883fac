/*
 * Builds the language picker's list for the current search and hands it to the view model's list
 * on the main thread. Matching recent languages come first, newest first. Every matching language
 * follows. Each section gets its header only when it has at least one entry.
 */
package app.translate

import app.ui.dpToPx
import app.locale.LanguageEntry
import app.locale.LanguageTables
import app.locale.TranslateManager
import app.util2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LanguageListLoader(private val viewModel: TranslateViewModel3) {

    suspend fun load() {
        val context = AppUtils.getContext()
        val query = viewModel.searchQuery.value

        // autoSave selects which recent list is shown: the recent source languages when true, the
        // recent target languages otherwise.
        val recentLangs = if (viewModel.autoSave) TranslateManager.recentSourceLangs
                          else TranslateManager.recentTargetLangs
        val allCodes = LanguageTables.languages.values

        val mergedList = ArrayList<Any>()
        val recentList = ArrayList<LanguageEntry>()
        val iterator = recentLangs.iterator()
        while (iterator.hasNext()) {
            val code = iterator.next()
            val entry = LanguageTables.languages[code]
            // Codes with no table entry are skipped. A null or empty query matches everything;
            // otherwise labels match case-insensitively.
            if (entry != null && (query.isNullOrEmpty() || entry.label().contains(query, true))) {
                recentList.add(entry)
            }
        }

        if (recentList.size > 0) {
            val headerTitle = context.getString(2131952568)
            val headerIcon = dpToPx(8).toInt()
            mergedList.add(SectionHeaderItem(viewModel, headerTitle, headerIcon))

            // Recent codes are kept oldest first; the list shows the newest first.
            for (item in recentList.reversed()) {
                mergedList.add(HighlightedItem(viewModel, item))
            }
        }

        val allLanguagesStart = mergedList.size
        for (entry in allCodes) {
            if (query.isNullOrEmpty() || entry.label().contains(query, true)) {
                mergedList.add(HighlightedItem(viewModel, entry))
            }
        }

        if (mergedList.size > allLanguagesStart) {
            val headerTitle = context.getString(2131952567)
            val headerIcon = dpToPx(22).toInt()
            // The header is inserted afterwards at the section's start index. With two recent
            // matches, the recent block fills indexes 0 to 2, so this header lands at 3 and every
            // language entry shifts up by one.
            mergedList.add(allLanguagesStart, SectionHeaderItem(viewModel, headerTitle, headerIcon))
        }

        System.currentTimeMillis()

        withContext(Dispatchers.Main) {
            viewModel.languageList.setItems(mergedList, false)
        }
    }
}
