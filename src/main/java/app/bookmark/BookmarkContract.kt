/*
 * Wraps two activity-result flows in one contract, chosen by kind. Kind 0 opens the create-folder
 * screen and turns the returned EXTRA_TEXT into a CreateFolderResult. Any other kind opens the
 * select-folder screen, optionally passing a bookmark id, and decodes the returned
 * "intent_bookmark" JSON into a SelectFolderResult. parseResult ignores resultCode, so a cancelled
 * screen gives a result that holds null.
 */
package app.bookmark

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.gson.reflect.TypeToken
import com.tools.web.hi.browser.ui.bookmark.BookmarkCreateFolderActivity
import com.tools.web.hi.browser.ui.bookmark.BookmarkSelectFolderActivity
import app.data.BookmarkEntity
import app.json.JsonParser
import util.Args

// kind 0: create a folder; otherwise: pick a folder.
open class BookmarkContract(val kind: Int) : ActivityResultContract<Any?, Any>() {
    final override fun createIntent(context: Context, input: Any?): Intent {
        when (kind) {
            0 -> {
                // The create-folder screen takes no input (its callers pass null); the check is of the context.
                Args.requireValue(context)
                return Intent(context, BookmarkCreateFolderActivity::class.java)
            }
            else -> {
                // For a non-zero kind, input must be a String or null; any other type throws
                // ClassCastException here.
                val id = input as String?
                val intent = Intent(context, BookmarkSelectFolderActivity::class.java)
                if (id != null) {
                    intent.putExtra("intent_bookmark_id", id)
                }
                return intent
            }
        }
    }

    final override fun parseResult(resultCode: Int, intent: Intent?): Any {
        when (kind) {
            0 -> {
                // Kind 0 of DispatchLambda fills this extra from the form title.
                val text = intent?.getStringExtra(Intent.EXTRA_TEXT)
                return CreateFolderResult(text)
            }
            else -> {
                var bookmark: BookmarkEntity? = null
                if (intent != null) {
                    val bookmarkJson = intent.getStringExtra("intent_bookmark")
                    if (bookmarkJson != null) {
                        // With no intent or no extra, bookmark stays null and
                        // SelectFolderResult(null) is returned.
                        bookmark = JsonParser.getGson().fromJson(bookmarkJson, object : TypeToken<BookmarkEntity>() {})
                    }
                }
                return SelectFolderResult(bookmark)
            }
        }
    }
}
