package app.browser.coroutine

import com.tools.web.hi.browser.db.RensaTro

/**
 * Deletes the stored news nobody opened (news_detail rows whose read flag is not set), so the news
 * lists, which leave stored news out, may offer them again. Run off the main thread.
 */
class OptionItem {
    operator fun invoke() {
        RensaTro.getInstance().newsDao().deleteByRead(false)
    }
}
