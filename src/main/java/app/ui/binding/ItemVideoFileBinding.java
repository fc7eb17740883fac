/*
 * Holds seven views of item_video_file that the caller has already found, for code that fills them
 * in directly. No variable is accepted, and executeBindings only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.imageview.ShapeableImageView;

/** The binding of item_video_file: holds the views that the layout tags for it. */
public class ItemVideoFileBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    public final View viewAt1;
    public final ShapeableImageView shapeImageAt2;
    public final AppCompatImageView imageAt6;
    public final RelativeLayout layoutAt0;
    public final TextView textAt3;
    public final TextView textAt5;
    public final TextView textAt4;

    /**
     * The constructor neither tags the root nor invalidates, so dirtyFlags starts at 0 and
     * hasPendingBindings is false until invalidateAll runs. Three arguments are TextView and must
     * follow the parameter order textAt3, textAt5, textAt4.
     */
    public ItemVideoFileBinding(Object bindingComponent, View root, View viewAt1, ShapeableImageView shapeImageAt2, AppCompatImageView imageAt6, RelativeLayout layoutAt0, TextView textAt3, TextView textAt5, TextView textAt4) {
        super(bindingComponent, root, 0);
        this.viewAt1 = viewAt1;
        this.shapeImageAt2 = shapeImageAt2;
        this.imageAt6 = imageAt6;
        this.layoutAt0 = layoutAt0;
        this.textAt3 = textAt3;
        this.textAt5 = textAt5;
        this.textAt4 = textAt4;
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
            dirtyFlags = 1L;
        }
        // The lock covers only the flag; requestRebind runs after it is released.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
