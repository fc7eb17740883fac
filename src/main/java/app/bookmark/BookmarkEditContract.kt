/*
 * Opens the bookmark edit screen with the bookmark encoded as Gson JSON under "intent_bookmark".
 * It reports back only the result code. The companion object is itself an instance, so putBookmark
 * and parseBookmark can be called as BookmarkEditContract.putBookmark. DispatchLambda kind 1 calls
 * it that way to send the edited bookmark back.
 */
package app.bookmark

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.tools.web.hi.browser.ui.bookmark.BookmarkEditActivity
import app.data.BookmarkEntity
import app.json.JsonParser

open class BookmarkEditContract : ActivityResultContract<BookmarkEntity?, BookmarkEditResult>() {
    companion object : BookmarkEditContract()

    final override fun createIntent(context: Context, input: BookmarkEntity?): Intent {
        val intent = Intent(context, BookmarkEditActivity::class.java)
        putBookmark(intent, input)
        return intent
    }

    final override fun parseResult(resultCode: Int, intent: Intent?): BookmarkEditResult {
        parseBookmark(intent)
        return BookmarkEditResult(resultCode)
    }

    /**
     * Returns null when there is no intent or no "intent_bookmark" extra; otherwise it decodes the
     * extra with BookmarkTypeToken.
     */
    fun parseBookmark(intent: Intent?): BookmarkEntity? {
        var bookmark: BookmarkEntity? = null
        if (intent == null) {
            return null
        }
        val json = intent.getStringExtra("intent_bookmark")
        if (json != null) {
            bookmark = JsonParser.getGson().fromJson(json, BookmarkTypeToken())
        }
        return bookmark
    }

    /**
     * A null bookmark leaves the intent untouched, so parseBookmark reads null for it later.
     */
    fun putBookmark(intent: Intent, e: BookmarkEntity?): Intent {
        if (e != null) {
            intent.putExtra("intent_bookmark", JsonParser.getGson().toJson(e))
        }
        return intent
    }
}
