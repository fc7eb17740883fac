/*
 * Binds the item_news_list_item row and holds its eight tagged views as final fields: two plain
 * images, two shapeable images, three texts and one plain view. Nothing is bound through a
 * variable; the only state is dirtyFlags, which invalidateAll sets to 1 before it requests a
 * rebind and executeBindings resets to 0.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.imageview.ShapeableImageView;

/** The binding of item_news_list_item: holds the views that the layout tags for it. */
public class ItemNewsListBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    public final AppCompatImageView imageAt2;
    public final ShapeableImageView shapeImageAt6;
    public final ShapeableImageView shapeImageAt1;
    public final AppCompatImageView imageAt3;
    public final TextView textAt7;
    public final TextView textAt8;
    public final TextView textAt4;
    public final View viewAt9;

    /**
     * The parameters are not in field order, so callers must pass the views in the order declared
     * here. The two ShapeableImageView parameters share a type, as do the three TextView ones, so
     * a swap would still compile.
     */
    public ItemNewsListBinding(Object bindingComponent, View root, AppCompatImageView imageAt2, ShapeableImageView shapeImageAt6, ShapeableImageView shapeImageAt1, AppCompatImageView imageAt3, TextView textAt7, TextView textAt8, TextView textAt4, View viewAt9) {
        super(bindingComponent, root, 0);
        this.imageAt2 = imageAt2;
        this.shapeImageAt6 = shapeImageAt6;
        this.shapeImageAt1 = shapeImageAt1;
        this.imageAt3 = imageAt3;
        this.textAt7 = textAt7;
        this.textAt8 = textAt8;
        this.textAt4 = textAt4;
        this.viewAt9 = viewAt9;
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
