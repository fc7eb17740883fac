/*
 * Empty final subclass of LanguageRowItem, adding no members of its own.
 */
package app.bookmark;

public final class PanelFolderState extends LanguageRowItem {
}
