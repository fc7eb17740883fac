package core;

/** The binding component type that these bindings are built with. */
public interface BindingComponent extends G0.d_2 {
}
