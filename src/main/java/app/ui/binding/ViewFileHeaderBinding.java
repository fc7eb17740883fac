/*
 * Binds the file tab's header layout to a SettingsSectionViewModel. Setting variable 1 stores the
 * model and asks for a rebind. executeBindings then wires seven row layouts to the category
 * handlers of the model's child and fills seven text views with counts from the model's parent.
 * Each count is an observable registered under its own local field id, 0 to 6, so a change to any
 * of them reaches onFieldChange, marks the binding dirty and leads to another full pass.
 * dirtyFlags is the shared state, read and written only under the binding's own lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The binding of view_file_header: holds the views that the layout tags for it. */
public class ViewFileHeaderBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    /**
     * Bit 1 marks invalidation or a changed count, bit 2 a new model. Any nonzero value means a
     * rebind is pending, and executeBindings redoes every view whichever bits are set.
     */
    public long dirtyFlags;

    /** The file tab's header row (variable 1): its category commands, downloads first. */
    public app.feed.SettingsSectionViewModel model;

    public final LinearLayout layoutAt8;
    public final LinearLayout layoutAt6;
    public final LinearLayout layoutAt1;
    public final LinearLayout layoutAt2;
    public final LinearLayout layoutAt10;
    public final LinearLayout layoutAt4;
    public final LinearLayout layoutAt12;
    public final TextView textAt9;
    public final TextView textAt7;
    public final TextView textAt3;
    public final TextView textAt11;
    public final TextView textAt14;
    public final TextView textAt5;
    public final TextView textAt13;

    public ViewFileHeaderBinding(Object bindingComponent, View root, LinearLayout layoutAt8, LinearLayout layoutAt6, LinearLayout layoutAt1, LinearLayout layoutAt2, LinearLayout layoutAt10, LinearLayout layoutAt4, LinearLayout layoutAt12, TextView textAt9, TextView textAt7, TextView textAt3, TextView textAt11, TextView textAt14, TextView textAt5, TextView textAt13) {
        // The 7 passed to the base matches the seven local field ids, 0 to 6, that showCount
        // registers and onFieldChange accepts.
        super(bindingComponent, root, 7);
        this.layoutAt8 = layoutAt8;
        this.layoutAt6 = layoutAt6;
        this.layoutAt1 = layoutAt1;
        this.layoutAt2 = layoutAt2;
        this.layoutAt10 = layoutAt10;
        this.layoutAt4 = layoutAt4;
        this.layoutAt12 = layoutAt12;
        this.textAt9 = textAt9;
        this.textAt7 = textAt7;
        this.textAt3 = textAt3;
        this.textAt11 = textAt11;
        this.textAt14 = textAt14;
        this.textAt5 = textAt5;
        this.textAt13 = textAt13;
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
            // Assigning rather than OR-ing drops any other set bit, which changes nothing because
            // executeBindings ignores which bits are set.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /** Local fields 0 to 6 are the counts and the new-file count (the list's model holds them). */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no ids outside 0 to 6, so returning false reports the change as
        // not handled here.
        if (localFieldId < 0 || localFieldId > 6) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 1) {
            return false;
        }
        // A value of another type makes the cast throw ClassCastException. A null value is stored,
        // and the next pass then returns before touching any view.
        model = (app.feed.SettingsSectionViewModel) value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
        return true;
    }

    /** Each category row opens its category: the first the downloads, then the six file kinds. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the model is read, so a change that arrives during this
            // pass sets a flag again and schedules another pass.
            dirtyFlags = 0L;
        }
        // With no model, the views keep what they last showed.
        if (model == null) {
            return;
        }
        app.feed.CategoryHolder c = model.getChild();
        focus.ViewBindingAdapter.setOnClick(layoutAt1, null, c.images);
        focus.ViewBindingAdapter.setOnClick(layoutAt2, null, c.videos);
        focus.ViewBindingAdapter.setOnClick(layoutAt4, null, c.audio);
        focus.ViewBindingAdapter.setOnClick(layoutAt6, null, c.documents);
        focus.ViewBindingAdapter.setOnClick(layoutAt8, null, c.archives);
        focus.ViewBindingAdapter.setOnClick(layoutAt10, null, c.apps);
        focus.ViewBindingAdapter.setOnClick(layoutAt12, null, c.others);
        // Each row's count, as the rows open them (images, videos, documents, audio, archives,
        // apps); then the files new since the last visit. A count not yet read (-1) shows nothing.
        app.feed.TabsViewModel list = model.getParent();
        showCount(0, textAt3, list.getAllCount());
        showCount(1, textAt5, list.getImageCount());
        showCount(2, textAt7, list.getOtherCount());
        showCount(3, textAt9, list.getVideoCount());
        showCount(4, textAt11, list.getDocCount());
        showCount(5, textAt13, list.getAudioCount());
        showCount(6, textAt14, list.getProgress());
    }

    /**
     * Registers count under local field id field, so its later changes reach onFieldChange with
     * that id, then writes its current value. For example, 12 shows "12", while null or -1 shows
     * an empty string.
     */
    private void showCount(int field, TextView view, app.widget.ObservableValue<Integer> count) {
        updateLiveDataRegistration(field, count);
        Integer value = count.getValue();
        view.setText(value == null || value < 0 ? "" : String.valueOf(value));
    }
}
