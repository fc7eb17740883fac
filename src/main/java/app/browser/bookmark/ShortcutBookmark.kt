package app.browser.bookmark

/**
 * One of the user's shortcut bookmarks in the session response's
 * "user_shortcut_bookmark_objects" list. Nothing reads its fields yet, so none are declared.
 */
class ShortcutBookmark
