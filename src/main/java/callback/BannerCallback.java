package callback;

import androidx.databinding.ViewDataBinding;

/**
 * What a binding hands its views with a kind: the listener of an edited field (the binding is
 * told to rebind) or the holder of an included layout's root (the target is that root).
 */
public class BannerCallback implements G0.f_2 {

    /** The binding or view that this callback serves. */
    public final Object target;

    /** Which of its views or includes the callback serves. */
    public final int kind;

    public BannerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** A bound view changed its value: the binding it belongs to rebinds. */
    @Override
    public void g() {
        if (target instanceof ViewDataBinding) {
            ((ViewDataBinding) target).invalidateAll();
        }
    }
}
