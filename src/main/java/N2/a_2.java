package N2;

/** A view binding: a holder of the views of a layout and its root. */
public interface a_2 extends androidx.viewbinding.ViewBinding {
}
