package listeners;

/** Told when the user edits a text that a binding shows: the binding rebinds. */
public class TextAttrChangedListener extends callback.BannerCallback {
    public TextAttrChangedListener(Object target, int kind) {
        super(target, kind);
    }
}
