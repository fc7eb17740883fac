package root;

/** A view binding: a holder of the views of a layout and its root. */
public interface RootProvider extends androidx.viewbinding.ViewBinding {
}
