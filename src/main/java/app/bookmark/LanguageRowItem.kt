package app.bookmark

/**
 * The base of PanelFolderState, which only gives it a separate type; nothing in the app reads a
 * member of it, so it holds none.
 */
open class LanguageRowItem
