package app.navigation

import androidx.lifecycle.MutableLiveData
import app.browser.ads.SessionManager
import app.data.NavigationEntity
import app.data.remote.NavigationItem

/** A home page shortcut fetched from the account, as the signed-in user's local row. */
fun NavigationItem.toNavigation(): NavigationEntity {
    val item = this
    return NavigationEntity().apply {
        uin = SessionManager.getAccountId()
        id = item.id
        name = item.name
        iconUrl = item.iconUrl
        url = item.url
        desc = item.desc
        index = item.index ?: 0
    }
}

/** The home page shortcuts as last read from the database, for the screens that show them. */
object NavigationRepository {
    @JvmField
    val navigations = MutableLiveData<List<NavigationEntity>>()
}
