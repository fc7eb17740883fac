package app.data

/**
 * A site's icon (a row of icon_list): [url] is the site, [iconUrl] where its icon is kept (the
 * saved file's URI, read as [localPath]), [size] the icon's larger side in pixels (null when
 * unknown) and [type] where it came from (2: saved from the page).
 */
class IconItem {
    var id: Int = 0
    var type: Int = 0
    var iconUrl: String = ""
    var url: String = ""
    var size: Int? = null

    /** The saved icon file's URI, kept in [iconUrl]. */
    var localPath: String
        get() = iconUrl
        set(value) {
            iconUrl = value
        }
}
