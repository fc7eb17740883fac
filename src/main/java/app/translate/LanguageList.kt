package app.translate

import kotlinx.coroutines.CoroutineScope

/** Loads the language picker's list for [viewModel] (the launchable form of LanguageListLoader). */
class LanguageList(private val viewModel: TranslateViewModel3, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LanguageListLoader(viewModel).load()
}
