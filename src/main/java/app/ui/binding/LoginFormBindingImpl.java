/*
 * Concrete LoginFormBinding with no observed fields or variables. H returns false, O accepts any
 * id without storing its value, and the single flag that E sets to 1 is cleared by w without any
 * view being written.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class LoginFormBindingImpl extends LoginFormBinding
{
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
    {
        sViewsWithIds.put(2131364454, 1);
        sViewsWithIds.put(2131362563, 2);
        sViewsWithIds.put(2131364375, 3);
        sViewsWithIds.put(2131362564, 4);
        sViewsWithIds.put(2131364376, 5);
        sViewsWithIds.put(2131364374, 6);
        sViewsWithIds.put(2131362723, 7);
        sViewsWithIds.put(2131362458, 8);
        sViewsWithIds.put(2131362463, 9);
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
     * Returns true for every variable id and ignores the value, so setting a variable neither
     * fails nor marks anything dirty.
     */
    @Override
    public final boolean O( int variableId, Object value )
    {
        return true;
    }

    /**
     * Nothing is observed, so every change report returns false and sets no bit.
     */
    @Override
    public final boolean H( int localFieldId, int fieldId, Object object )
    {
        return false;
    }

    public LoginFormBindingImpl( DataBindingComponent bindingComponent, View root,
                                 Button primaryButton, Button secondaryButton,
                                 ConstraintLayout topPanel, ConstraintLayout middlePanel,
                                 ConstraintLayout bottomPanel, EditText inputField,
                                 TextView errorText, View dividerView )
    {
        super( bindingComponent, root, primaryButton, secondaryButton, topPanel, middlePanel,
               bottomPanel, inputField, errorText, dividerView );
    }

    /**
     * Only zeroes the flags under the same lock C reads; there are no expressions, so no view is
     * touched.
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
