package app.browser.ads

import kotlinx.coroutines.CoroutineScope

/** A start-up block that loads the main screen's site shortcuts unless they have loaded already. */
class WebUrls : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = NavigationManager.refreshNavigation(false)
}
