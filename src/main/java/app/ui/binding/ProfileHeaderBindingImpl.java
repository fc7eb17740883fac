/*
 * Concrete ProfileHeaderBinding with nothing to bind. H returns false for every slot, O returns
 * true for every id without storing the value, and w only clears the single flag that E sets to 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.DataBindingComponent;

public final class ProfileHeaderBindingImpl extends ProfileHeaderBinding
{
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
    {
        sViewsWithIds.put(2131362675, 1);
        sViewsWithIds.put(2131362546, 2);
        sViewsWithIds.put(2131363254, 3);
        sViewsWithIds.put(2131364374, 4);
        sViewsWithIds.put(2131364229, 5);
        sViewsWithIds.put(2131363169, 6);
        sViewsWithIds.put(2131363256, 7);
    }

    public long mDirtyFlags;

    /**
     * Returns true only between E, which sets the flags to 1, and the next w, which sets them back
     * to 0.
     */
    @Override
    public final boolean C()
    {
        synchronized ( (Object)this )
        {
            if ( mDirtyFlags == 0L )
            {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void E()
    {
        synchronized ( (Object)this )
        {
            mDirtyFlags = 1;
        }
        this.J();
    }

    /**
     * Returns true for any variable id and ignores the value, so setting a variable neither fails
     * nor dirties anything.
     */
    @Override
    public final boolean O( int variableId, Object value )
    {
        return true;
    }

    @Override
    public final boolean H( int localFieldId, int fieldId, Object object )
    {
        return false;
    }

    /**
     * Forwards the root layout, the image button, the artwork and the title text to
     * ProfileHeaderBinding unchanged and in that order.
     */
    public ProfileHeaderBindingImpl( DataBindingComponent bindingComponent, View root,
                                     ConstraintLayout layout, AppCompatImageView previousButton,
                                     ShapeableImageView artwork, TextView titleText )
    {
        super( bindingComponent, root, layout, previousButton, artwork, titleText );
    }

    /**
     * Only resets the flag under the lock that C reads, so C returns false afterwards; no view is
     * written.
     */
    @Override
    public final void w()
    {
        synchronized ( (Object)this )
        {
            mDirtyFlags = 0;
        }
    }
}
