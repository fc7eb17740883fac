/*
 * List item that reports view type 3 and carries a mutable checked flag.
 */
package app.news;

public final class CheckableType extends ListItem {
    public boolean checked;

    @Override
    public final int getViewType() {
        return 3;
    }
}
