/*
 * Holds 24 views of layout_native_view_player, handed in already found, among them a media3
 * PlayerView, a RecyclerView and a NestedScrollView, for code that drives them directly. The data
 * binding side is empty: no variable is accepted, the constructor neither tags the root nor
 * invalidates, and a rebind only clears dirtyFlags, so the binding never writes a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

/** The binding of layout_native_view_player: holds the views that the layout tags for it. */
public class LayoutNativeViewPlayerBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    /**
     * invalidateAll sets this to 1 and executeBindings sets it back to 0, both under the binding's
     * own lock.
     */
    public long dirtyFlags;

    public final View viewAt24;
    public final AppCompatImageView imageAt19;
    public final AppCompatImageView imageAt9;
    public final AppCompatImageView imageAt3;
    public final AppCompatImageView imageAt16;
    public final AppCompatImageView imageAt27;
    public final LinearLayout layoutAt18;
    public final LinearLayout layoutAt14;
    public final LinearLayout layoutAt21;
    public final LinearLayout layoutAt25;
    public final FrameLayout layoutAt8;
    public final LinearLayout layoutAt15;
    public final LinearLayout layoutAt6;
    public final ConstraintLayout layoutAt2;
    public final RecyclerView recyclerAt26;
    public final NestedScrollView scrollAt11;
    public final TextView textAt10;
    public final TextView textAt20;
    public final TextView textAt17;
    public final TextView textAt12;
    public final TextView textAt4;
    public final TextView textAt7;
    public final TextView textAt5;
    /**
     * No player is set on this view here.
     */
    public final PlayerView playerAt1;

    /**
     * Arguments are positional and many share a type: six LinearLayout, five AppCompatImageView
     * and seven TextView. Two of them swapped by the caller compile and bind the wrong views. The
     * order is the field order above, not the order of the numbers in the names.
     */
    public LayoutNativeViewPlayerBinding(Object bindingComponent, View root, View viewAt24, AppCompatImageView imageAt19, AppCompatImageView imageAt9, AppCompatImageView imageAt3, AppCompatImageView imageAt16, AppCompatImageView imageAt27, LinearLayout layoutAt18, LinearLayout layoutAt14, LinearLayout layoutAt21, LinearLayout layoutAt25, FrameLayout layoutAt8, LinearLayout layoutAt15, LinearLayout layoutAt6, ConstraintLayout layoutAt2, RecyclerView recyclerAt26, NestedScrollView scrollAt11, TextView textAt10, TextView textAt20, TextView textAt17, TextView textAt12, TextView textAt4, TextView textAt7, TextView textAt5, PlayerView playerAt1) {
        super(bindingComponent, root, 0);
        this.viewAt24 = viewAt24;
        this.imageAt19 = imageAt19;
        this.imageAt9 = imageAt9;
        this.imageAt3 = imageAt3;
        this.imageAt16 = imageAt16;
        this.imageAt27 = imageAt27;
        this.layoutAt18 = layoutAt18;
        this.layoutAt14 = layoutAt14;
        this.layoutAt21 = layoutAt21;
        this.layoutAt25 = layoutAt25;
        this.layoutAt8 = layoutAt8;
        this.layoutAt15 = layoutAt15;
        this.layoutAt6 = layoutAt6;
        this.layoutAt2 = layoutAt2;
        this.recyclerAt26 = recyclerAt26;
        this.scrollAt11 = scrollAt11;
        this.textAt10 = textAt10;
        this.textAt20 = textAt20;
        this.textAt17 = textAt17;
        this.textAt12 = textAt12;
        this.textAt4 = textAt4;
        this.textAt7 = textAt7;
        this.textAt5 = textAt5;
        this.playerAt1 = playerAt1;
    }

    /**
     * This is true only between invalidateAll and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind is called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag changes; the views keep whatever callers last set.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
