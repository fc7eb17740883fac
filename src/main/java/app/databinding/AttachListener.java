package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Rebinds a binding whose root was attached again (the wait of TaskRunner kind 9), then stops listening. */
public final class AttachListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding instanceof ViewBinding) {
            ((ViewBinding) binding).rebind();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
