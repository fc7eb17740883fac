package androidx.databinding;

/**
 * The binding component interface that the data binding compiler generates for an app; the
 * project's binding classes take it (as the runtime's ViewDataBinding does). The app declares no
 * instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
