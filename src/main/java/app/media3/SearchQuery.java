/*
 * Holds a single nullable search keyword, null until set.
 */
package app.media3;

public final class SearchQuery {
    @org.jetbrains.annotations.Nullable
    public String keyword;
}
