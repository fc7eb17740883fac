package G0;

import androidx.databinding.InverseBindingListener;

/** Told when a view changes a value that it binds both ways; g is the change. */
public interface f_2 extends InverseBindingListener {

    void g();

    @Override
    default void onChange() {
        g();
    }
}
