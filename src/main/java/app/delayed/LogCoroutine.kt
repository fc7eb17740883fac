package app.delayed

import app.ads2.AdManager
import bus.EventBus
import app.download.model.AdPlacement
import kotlinx.coroutines.delay

/**
 * A suspend function that posts an [AdPlacement] event for the open-ad scene after a short delay.
 */
suspend fun logCoroutine() {
    delay(200L)
    // Same 200 ms wait, but always posts the open-ad scene id.
    EventBus.get<AdPlacement>(AdPlacement::class.java.name).post(AdPlacement(AdManager.OPEN_AD_SCENE_ID))
}
