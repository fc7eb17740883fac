package app.delayed

import app.ads2.AdManager
import bus.EventBus
import app.download.model.AdPlacement
import com.tools.web.hi.browser.ui.pay.InsertMaxActivity
import kotlinx.coroutines.delay

/**
 * A suspend function that posts an [AdPlacement] event for this activity's position after a short delay.
 */
suspend fun InsertMaxActivity.insertMaxLogCoroutine() {

    // Waits 200 ms, then posts a placement for this activity's positionId.
    delay(200L)

    EventBus.get<AdPlacement>(AdPlacement::class.java.name)
        .post(AdPlacement(positionId))

    AdManager.OPEN_AD_SCENE_ID
}
