package app.data

/**
 * A home-page shortcut (a row of the navigation table). [type] is TYPE_DEFAULT for sites, with the
 * reserved TYPE_WEATHER and TYPE_NEW entries the home page adds around them. The shortcut code
 * names some columns differently; those names are kept below as the same columns.
 */
class NavigationEntity(var type: String = "TYPE_DEFAULT") {
    var index: Int = 0
    var id: String? = null
    var iconUrl: String? = null
    var name: String? = null
    var url: String? = null
    var desc: String? = null
    var userLocalIconPath: String = ""
    var userIconType: Int = 0
    var backgroundColorType: Int = 0
    var uin: Long = 0
    var uploadStatus: Int = 0
    var deleteFlag: Int = 0
    var newIndex: Int = 0

    /** The page title: [name]. */
    var title: String?
        get() = name
        set(value) { name = value }

    /** The icon address: [iconUrl]. */
    var icon: String?
        get() = iconUrl
        set(value) { iconUrl = value }

    /** The icon saved on the device: [userLocalIconPath]. */
    var favicon: String?
        get() = userLocalIconPath
        set(value) { userLocalIconPath = value ?: "" }

    /** How the shortcut was added: [userIconType]. */
    var kind: Int
        get() = userIconType
        set(value) { userIconType = value }

    /** 1 when the shortcut came with an icon or a description: [backgroundColorType]. */
    var hasExtra: Int
        get() = backgroundColorType
        set(value) { backgroundColorType = value }

    /** The owner's account id: [uin]. */
    var accountId: Long
        get() = uin
        set(value) { uin = value }

    /** Whether the user may delete the shortcut: sites may, the reserved weather and web store tiles not. */
    val isRemovable: Boolean
        get() = type != "TYPE_WEATHER" && type != "TYPE_NEW"

    /** The position on the home page: [newIndex]. */
    var sortIndex: Int
        get() = newIndex
        set(value) { newIndex = value }

    /** The place of a new shortcut in the home list: [newIndex]. */
    var position: Int
        get() = newIndex
        set(value) { newIndex = value }
}
