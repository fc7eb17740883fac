package app.ai

import android.graphics.drawable.Drawable

/** The head of a conversation: the category's headline, description and pictures. */
class WelcomeItem : ChatItem {
    @JvmField
    var headline: String? = null

    @JvmField
    var description: String? = null

    @JvmField
    var headerImage: Drawable? = null

    @JvmField
    var backgroundImage: Drawable? = null
}
