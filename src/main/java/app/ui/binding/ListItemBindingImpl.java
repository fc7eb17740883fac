/*
 * Binds a CameraTransViewModel to the dialog_camera_trans views with a dirty-bit scheme. H routes
 * observer slots 0 to 3 to handlers that each OR one bit from 0x1 to 0x8, O stores the model and
 * ORs 0x10, and E replaces the flags with 0x20. w takes and zeroes the flags under the lock. It
 * rewrites each of four texts only when its mask matches, and it reloads the two icon states only
 * on 0x10 or 0x20.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;
import app.base.BindingState;
import app.camera.CameraLiveStates;
import app.camera.CameraTransViewModel;
import focus.ViewBindingAdapter;
import app.widget.ObservableValue;

public final class ListItemBindingImpl extends ListItemBinding2
{
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
    {
        sViewsWithIds.put(2131364454, 7);
        sViewsWithIds.put(2131364426, 8);
        sViewsWithIds.put(2131362833, 9);
        sViewsWithIds.put(2131364427, 10);
        sViewsWithIds.put(2131364225, 11);
        sViewsWithIds.put(2131364343, 12);
    }

    // Bits 0x1-0x8: observed fields, 0x10: view model, 0x20: full rebind
    public long mDirtyFlags;

    /**
     * Returns true while any bit is set, for example 0x4 after a subtitle change, until w resets
     * the flags to 0.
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

    /**
     * Assigns 0x20 and drops any pending bits; every mask in w contains 0x20, so the next pass
     * rewrites all four texts and both icons. J is called after the lock is released.
     */
    @Override
    public final void E()
    {
        synchronized ( (Object)this )
        {
            mDirtyFlags = 0x20L;
        }
        this.J();
    }

    /**
     * Slot numbers must agree with those w passes to Q: 0 is the title, 1 the input, 2 the
     * subtitle and 3 the hint; any other slot returns false.
     */
    @Override
    public final boolean H( int localFieldId, int fieldId, Object object )
    {
        switch ( localFieldId )
        {
            case 0:
                return onChangeHolderTitle( (ObservableValue) object,
                                            fieldId );

            case 1:
                return onChangeHolderInput( (ObservableValue) object,
                                            fieldId );

            case 2:
                return onChangeHolderSubtitle( (ObservableValue) object,
                                               fieldId );

            case 3:
                return onChangeHolderHint( (ObservableValue) object,
                                           fieldId );

            default:
                return false;
        }
    }

    /**
     * Only field id 0 dirties, setting bit 0x1; the three handlers below follow the same rule with
     * bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeHolderTitle( ObservableValue value, int index )
    {
        if ( index != 0 )
        {
            return false;
        }
        synchronized ( (Object)this )
        {
            mDirtyFlags |= 0x1;
        }
        return true;
    }

    private boolean onChangeHolderInput( ObservableValue value, int index )
    {
        if ( index != 0 )
        {
            return false;
        }
        synchronized ( (Object)this )
        {
            mDirtyFlags |= 0x2;
        }
        return true;
    }

    private boolean onChangeHolderSubtitle( ObservableValue value, int index )
    {
        if ( index != 0 )
        {
            return false;
        }
        synchronized ( (Object)this )
        {
            mDirtyFlags |= 0x4;
        }
        return true;
    }

    private boolean onChangeHolderHint( ObservableValue value, int index )
    {
        if ( index != 0 )
        {
            return false;
        }
        synchronized ( (Object)this )
        {
            mDirtyFlags |= 0x8;
        }
        return true;
    }

    /**
     * Only variable id 1 is handled: the value is cast to CameraTransViewModel and stored before
     * bit 0x10 is set, so a later w pass reads the new model. Other ids return false and change
     * nothing.
     */
    @Override
    public final boolean O( int variableId, Object value )
    {
        boolean flag = true;
        if ( 1 == variableId )
        {
            mViewModel = (CameraTransViewModel) value;
            synchronized ( (Object)this )
            {
                mDirtyFlags |= 0x10;
            }
            this.q();
            this.J();
        }
        else
        {
            flag = false;
        }
        return flag;
    }

    /**
     * Example: a hint change sets 0x8, which matches mask 0x38 and no other, so only mFooterText
     * is rewritten while the other three texts keep their values.
     */
    @Override
    public final void w()
    {
        long l;
        String val1 = null;
        String val2 = null;
        String val3 = null;
        String val4 = null;
        BindingState s1 = null;
        BindingState s2 = null;
        ObservableValue obs;

        synchronized ( (Object)this )
        {
            l = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CameraTransViewModel vm = mViewModel;

        if ( (l & 0x3f) != 0 )
        {
            if ( (l & 0x31) != 0 )
            {
                obs = (vm != null) ? vm.getTitle() : null;
                this.Q( 0, obs );
                if ( obs != null )
                {
                    val1 = (String) obs.getValue();
                }
            }
            // getActions is not observed, so the icon states reload only when bit 0x10 or 0x20 is
            // present, never from H.
            if ( (l & 0x30) != 0 )
            {
                CameraLiveStates actions = (vm != null) ? vm.getActions() : null;
                // With no model or no actions, s1 and s2 stay null and are still passed to
                // bindState.
                if ( actions != null )
                {
                    s2 = actions.second;
                    s1 = actions.first;
                }
            }
            if ( (l & 0x32) != 0 )
            {
                obs = (vm != null) ? vm.getInput() : null;
                this.Q( 1, obs );
                if ( obs != null )
                {
                    val2 = (String) obs.getValue();
                }
            }
            if ( (l & 0x34) != 0 )
            {
                obs = (vm != null) ? vm.getSubtitle() : null;
                this.Q( 2, obs );
                if ( obs != null )
                {
                    val3 = (String) obs.getValue();
                }
            }
            if ( (l & 0x38) != 0 )
            {
                obs = (vm != null) ? vm.getHint() : null;
                this.Q( 3, obs );
                if ( obs != null )
                {
                    val4 = (String) obs.getValue();
                }
            }
        }

        if ( (l & 0x30) != 0 )
        {
            // actions.first drives the leading icon and actions.second drives the trailing one.
            ViewBindingAdapter.bindState( this.mLeadingIcon, null, s1 );
            ViewBindingAdapter.bindState( this.mTrailingIcon, null, s2 );
        }
        // Values land in views whose names differ from their source: the title goes to
        // mSubtitleText, the input to mDetailText, the subtitle to mActionText and the hint to
        // mFooterText. Each value is null when the model or its observable is missing.
        if ( (l & 0x31) != 0 )
        {
            androidx.databinding.adapters.TextViewBindingAdapter.setText( this.mSubtitleText, val1 );
        }
        if ( (l & 0x32) != 0 )
        {
            androidx.databinding.adapters.TextViewBindingAdapter.setText( this.mDetailText, val2 );
        }
        if ( (l & 0x34) != 0 )
        {
            androidx.databinding.adapters.TextViewBindingAdapter.setText( this.mActionText, val3 );
        }
        if ( (l & 0x38) != 0 )
        {
            androidx.databinding.adapters.TextViewBindingAdapter.setText( this.mFooterText, val4 );
        }
    }

    public ListItemBindingImpl( DataBindingComponent bindingComponent, View root, FrameLayout rootFrame,
                                AppCompatImageView leadingIcon, AppCompatImageView trailingIcon, LinearLayout contentRow,
                                TextView titleText, TextView subtitleText, TextView detailText,
                                TextView badgeText, TextView actionText, TextView footerText,
                                View topDivider, View middleDivider, View bottomDivider )
    {
        super( bindingComponent, root, rootFrame, leadingIcon, trailingIcon, contentRow, titleText, subtitleText,
               detailText, badgeText, actionText, footerText, topDivider, middleDivider, bottomDivider );
    }
}
