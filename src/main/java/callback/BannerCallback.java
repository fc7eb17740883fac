package callback;

import androidx.databinding.ViewDataBinding;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

/**
 * What a binding hands its views with a kind: the listener of an edited field (the binding is
 * told to rebind), the holder of an included layout's root (the target is that root), or the
 * binder of a list's items (the target, a function of binding, position and item, picks the layout).
 */
public class BannerCallback implements G0.f_2, OnItemBind<Object> {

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
        // The text translation screen's input (kind 19) binds both ways: its text goes back into the
        // view model's input text.
        if (kind == 19 && target instanceof app.ui.binding.FormScreenBinding) {
            app.ui.binding.FormScreenBinding form = (app.ui.binding.FormScreenBinding) target;
            if (form.viewModel != null) form.viewModel.getInputText().setValue(form.input.getText().toString());
            return;
        }
        // The feedback form's two fields (kind 18) bind both ways too: the typed texts go back into
        // the view model, whose observers count the text and enable submit.
        if (kind == 18 && target instanceof app.ui.binding.ItemMediaBinding) {
            app.ui.binding.ItemMediaBinding form = (app.ui.binding.ItemMediaBinding) target;
            if (form.mViewModel != null) {
                form.mViewModel.onContentChanged(String.valueOf(form.contentEditText.getText()));
                form.mViewModel.onEmailChanged(String.valueOf(form.emailEditText.getText()));
            }
            return;
        }
        if (target instanceof ViewDataBinding) {
            ((ViewDataBinding) target).invalidateAll();
        }
    }

    /** An item of a bound list is laid out: the target function sets the item's layout. */
    @Override
    @SuppressWarnings("unchecked")
    public void onItemBind(ItemBinding itemBinding, int position, Object item) {
        ((kotlin.jvm.functions.Function3<Object, Object, Object, Object>) target).invoke(itemBinding, position, item);
    }
}
