package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.translate.LazyFieldsHolder;
import app.translate.TranslateViewModel;
import focus.ViewBindingAdapter;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * The binding of layout_trans_chat_list: the views tagged 1 to 17, and the conversation of the view
 * model (variable 1) shown in the list in the row layouts its item binding picks. Once the screen is
 * its owner, the two languages' names show over the list (titleOne, titleTwo) and under the two
 * microphones (subtitleOne, subtitleTwo); the clicks run the view model's commands (its actions):
 * each name opens the language list for its side, the left microphone (iconSecond) listens in the
 * source language, the right one (iconThird) in the target language, the icon between the names
 * (iconFirst) swaps the languages, the clear icon (clearView) asks to clear the conversation, and the
 * AI translation row (autoView) turns auto-translate off, or on through the unlock prompt; its switch
 * (autoSwitch) shows the state.
 */
public class LayoutTransChatListBinding extends binding.TransChatPanelBinding {

    public long dirtyFlags;

    private boolean joined;

    private TranslateViewModel joinedItem;
    private androidx.lifecycle.Observer<Object> sourceObserver;
    private androidx.lifecycle.Observer<Object> targetObserver;
    private androidx.lifecycle.Observer<Object> autoObserver;

    /** The icon at the end of the languages' row that clears the conversation (after a confirm). */
    public final AppCompatImageView clearView;

    /** The AI translation row (auto-translate) and its switch. */
    public final LinearLayout autoView;
    public final SwitchCompat autoSwitch;

    public LayoutTransChatListBinding(View root) {
        this(root, databinding.LayoutBinding.mapBindings(root, 18, null, null));
    }

    private LayoutTransChatListBinding(View root, Object[] bindings) {
        super(null, root, (LinearLayout) bindings[1], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[4], (LinearLayout) bindings[5], (RecyclerView) bindings[6],
                (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[11], (FrameLayout) bindings[12], (FrameLayout) bindings[13],
                (View) bindings[14]);
        clearView = (AppCompatImageView) bindings[15];
        autoView = (LinearLayout) bindings[16];
        autoSwitch = (SwitchCompat) bindings[17];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(TranslateViewModel translateViewModel) {
        this.mItem = translateViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 1 && (value == null || value instanceof TranslateViewModel)) {
            setItem((TranslateViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        TranslateViewModel item = this.mItem;
        if (item == null) {
            recyclerView.setAdapter(null);
            return;
        }
        androidx.lifecycle.LifecycleOwner owner = getLifecycleOwner();
        if (owner != null && (!joined || joinedItem != item)) {
            if (joined) {
                joinedItem.getSourceLangState().removeObserver(sourceObserver);
                joinedItem.getTargetLangState().removeObserver(targetObserver);
                joinedItem.getAutoTranslateEnabled().removeObserver(autoObserver);
            }
            joined = true;
            joinedItem = item;
            sourceObserver = name -> {
                titleOne.setText((CharSequence) name);
                subtitleOne.setText((CharSequence) name);
            };
            targetObserver = name -> {
                titleTwo.setText((CharSequence) name);
                subtitleTwo.setText((CharSequence) name);
            };
            autoObserver = on -> autoSwitch.setChecked(Boolean.TRUE.equals(on));
            item.getSourceLangState().observe(owner, sourceObserver);
            item.getTargetLangState().observe(owner, targetObserver);
            item.getAutoTranslateEnabled().observe(owner, autoObserver);
            LazyFieldsHolder actions = item.getActions();
            ViewBindingAdapter.applyState(titleOne, null, actions.firstLazy);
            ViewBindingAdapter.applyState(titleTwo, null, actions.secondLazy);
            ViewBindingAdapter.applyState(iconFirst, null, actions.thirdLazy);
            ViewBindingAdapter.applyState(clearView, null, actions.fourthLazy);
            ViewBindingAdapter.applyState(autoView, null, actions.fifthLazy);
            ViewBindingAdapter.applyState(iconSecond, null, actions.sixthLazy);
            ViewBindingAdapter.applyState(iconThird, null, actions.seventhLazy);
        }
        BindingRecyclerViewAdapters.setAdapter(recyclerView, (ItemBinding) item.getItemAdapter(), (List) item.getHistory(),
                null, null, item.getViewHolderFactory(), null);
    }
}
