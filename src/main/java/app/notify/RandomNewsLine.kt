package app.notify

import app.browser.ads.MmkvStore
import app.json.JsonParser
import kotlin.random.Random

/**
 * One item, picked at random, of the hot news the server sent for notifications and the app keeps
 * as a queue (NotificationHelper3), as JSON; null when no queue is kept or it is empty or
 * unreadable. (Beside JsonParser, which builds without the store.)
 */
fun JsonParser.getRandomLine(): String? {
    val queue = MmkvStore.getString("xbfdgsvcbn", null) ?: return null
    return try {
        val items = com.google.gson.JsonParser.parseString(queue).asJsonArray
        if (items.size() == 0) null else getGson().toJson(items[Random.nextInt(items.size())])
    } catch (e: RuntimeException) {
        null
    }
}
