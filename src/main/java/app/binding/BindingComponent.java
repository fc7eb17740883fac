package app.binding;

/** The binding component type that these bindings are built with. */
public interface BindingComponent extends G0.d_2 {
}
