package callback;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.SearchPanelBindingBase;
import search.SearchViewModel;

/**
 * The search panel's box (source id 19 of its binding) changed: the text typed becomes the bound
 * view model's query, as the binding reads it back both ways.
 */
public class ChangeCallback implements InverseBindingListener {

    public final ViewDataBinding binding;
    public final int sourceId;

    public ChangeCallback(ViewDataBinding binding, int sourceId) {
        this.binding = binding;
        this.sourceId = sourceId;
    }

    @Override
    public void onChange() {
        SearchPanelBindingBase panel = (SearchPanelBindingBase) binding;
        SearchViewModel model = panel.viewModel;
        if (model != null) {
            model.getQueryText().setValue(TextViewBindingAdapter.getTextString(panel.searchInput));
        }
    }
}
