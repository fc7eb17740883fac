package app.databinding;

/** The binding component type that these bindings are built with. */
public interface DataBindingComponent extends G0.d_2 {
}
