package databind;

/** The binding component type that these bindings are built with. */
public interface BindingComponent extends androidx.databinding.DataBindingComponent {
}
