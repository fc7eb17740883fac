package viewbind;

/** A view binding: a holder of the views of a layout and its root. */
public interface RootBinding extends androidx.viewbinding.ViewBinding {
}
