package G0;

/** The binding component type that the app's bindings are built with. */
public interface d_2 extends databind.BindingComponent {
}
