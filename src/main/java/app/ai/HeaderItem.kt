package app.ai

import android.graphics.drawable.Drawable

/**
 * The head of a conversation: the category's headline, description and pictures. Its row's
 * binding reads them as title, subtitle, icon and background; ChatViewModel fills them as
 * headline, description, headerImage and backgroundImage.
 */
class HeaderItem : ChatItem {
    @JvmField
    var title: String? = null

    @JvmField
    var subtitle: String? = null

    @JvmField
    var icon: Drawable? = null

    @JvmField
    var background: Drawable? = null

    var headline: String?
        get() = title
        set(value) { title = value }

    var description: String?
        get() = subtitle
        set(value) { subtitle = value }

    var headerImage: Drawable?
        get() = icon
        set(value) { icon = value }

    var backgroundImage: Drawable?
        get() = background
        set(value) { background = value }
}
