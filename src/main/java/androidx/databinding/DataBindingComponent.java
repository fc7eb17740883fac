package androidx.databinding;

/**
 * The component handed to bindings. The binding compiler writes this interface for an app; this
 * app's binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
