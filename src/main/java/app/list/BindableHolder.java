package app.list;

/**
 * A row holder that shows an item itself, beside what its binding shows. Declared in Java so that
 * holders may take the item as nullable or not.
 */
public interface BindableHolder {

    void bind(Object item);

    /** Releases what bind took hold of. */
    void unbind();

    /** The row left the screen and goes back to the pool. */
    default void onRecycled() {
        unbind();
    }
}
