/*
 * Binds a PageListViewModel to a detail screen's views with a dirty-bit scheme. H routes each
 * change report by observer slot to a handler that ORs one bit into mDirtyFlags. O ORs 0x10 when
 * the model is set, and E replaces the flags with 0x20. w takes and zeroes the flags under the
 * lock, then refreshes only the view groups whose mask shares a bit with them. The constructor
 * pulls views from the object array by fixed index and ends with E, so the next w pass takes every
 * branch.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import G0.u_2;
import app.base.BindingState;
import app.base.BindingState2;
import app.feed.PageListViewModel;
import app.feed.ViewModelSetup;
import focus.ProgressBindingAdapter;
import focus.RecyclerBindingAdapter;
import focus.ViewBindingAdapter;
import ui.binding.DataSource;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import app.util3.AppUtils;
import app.widget.DiffList;
import app.widget.ObservableValue;

public final class DetailScreenBindingImpl extends DetailScreenBinding
{
    /**
     * Pairs view ids with slots 18 to 30 of the object array the constructor reads; for example,
     * the first entry's slot 18 is later cast to AppBarLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
    {
        sViewsWithIds.put(2131362344, 18);
        sViewsWithIds.put(2131362597, 19);
        sViewsWithIds.put(2131363921, 20);
        sViewsWithIds.put(2131363376, 21);
        sViewsWithIds.put(2131364437, 22);
        sViewsWithIds.put(2131363483, 23);
        sViewsWithIds.put(2131364200, 24);
        sViewsWithIds.put(2131363445, 25);
        sViewsWithIds.put(2131363426, 26);
        sViewsWithIds.put(2131364337, 27);
        sViewsWithIds.put(2131363829, 28);
        sViewsWithIds.put(2131363446, 29);
        sViewsWithIds.put(2131364018, 30);
    }

    // Bits 0x1-0x8: observed fields, 0x10: view model, 0x20: full rebind
    public long mDirtyFlags = -1;
    /**
     * These fields belong to this subclass only and come from slots 12 to 16; w writes to each of
     * them.
     */
    public final LinearLayout mSectionLayout;
    public final AppCompatImageView mIconViewOne;
    public final AppCompatImageView mIconViewTwo;
    public final AppCompatImageView mIconViewThree;
    public final AppCompatImageView mIconViewFour;

    public DetailScreenBindingImpl( View root )
    {
        // Hands the root, the count 31 and sViewsWithIds to u_2.G, then forwards the returned
        // array to the private constructor.
        this( root, u_2.G( root, 31, null, sViewsWithIds ) );
    }

    // The views are mapped once and handed over here
    private DetailScreenBindingImpl( View root, Object[] objects )
    {
        // Each cast must match the view type found at that slot, or a ClassCastException follows;
        // the slot order is what ties, for example, objects[11] to the RecyclerView and
        // objects[17] to the ViewPager2.
        super( null, root, (AppBarLayout) objects[18], (CoordinatorLayout) objects[0],
               (AppCompatImageView) objects[5],
               (AppCompatImageView) objects[3], (AppCompatImageView) objects[2],
               (AppCompatImageView) objects[4], (LinearLayout) objects[21],
               (LinearLayout) objects[1], (LinearLayout) objects[25],
               (LinearLayout) objects[29], (RecyclerView) objects[11],
               (RelativeLayout) objects[20], (TabLayout) objects[30],
               (TextView) objects[10], (TextView) objects[7],
               (TextView) objects[6], (TextView) objects[8],
               (TextView) objects[9], (View) objects[22], (ViewPager2) objects[17] );

        this.mCoordinatorLayout.setTag( null );
        this.mHeaderPrimaryImage.setTag( null );
        this.mHeaderToggleIcon.setTag( null );
        this.mHeaderResourceIcon.setTag( null );
        this.mHeaderSecondaryImage.setTag( null );
        this.mHeaderIconRow.setTag( null );

        // These two views are assigned directly from slots 24 and 28 rather than through the
        // superclass constructor, and their tags are left as they are.
        this.stickyTabBar = (View) objects[24];
        this.nativeAdCard = (View) objects[28];

        mSectionLayout = (LinearLayout) objects[12];
        mSectionLayout.setTag( null );

        mIconViewOne = (AppCompatImageView) objects[13];
        mIconViewOne.setTag( null );

        mIconViewTwo = (AppCompatImageView) objects[14];
        mIconViewTwo.setTag( null );

        mIconViewThree = (AppCompatImageView) objects[15];
        mIconViewThree.setTag( null );

        mIconViewFour = (AppCompatImageView) objects[16];
        mIconViewFour.setTag( null );

        this.mRecyclerView.setTag( null );
        this.mCaptionText.setTag( null );
        this.mInfoText.setTag( null );
        this.mTitleText.setTag( null );
        this.mSubtitleText.setTag( null );
        this.mDetailText.setTag( null );
        this.mViewPager.setTag( null );

        // N receives the root only after every field is assigned, and E comes last so that its
        // 0x20 replaces the starting value of -1.
        N( root );

        E();
    }

    /**
     * Returns true while any bit is set, for example 0x2 after a selection change, and false only
     * once w has reset the flags to 0.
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
     * Assigns rather than ORs, so pending bits are dropped and replaced by 0x20, which every mask
     * in w includes; J runs after the lock is released.
     */
    @Override
    public final void E()
    {
        synchronized ( (Object)this )
        {
            mDirtyFlags = 32;
        }
        this.J();
    }

    /**
     * Slots 0 and 1 carry ObservableValue and slots 2 and 3 carry DiffList, the same numbers w
     * passes to Q and R; any other slot returns false and dirties nothing.
     */
    @Override
    public final boolean H( int localFieldId, int fieldId, Object object )
    {
        switch ( localFieldId )
        {
            case 0:
                return onChangeHolderError( (ObservableValue) object,
                                            fieldId );

            case 1:
                return onChangeCommandVisible( (ObservableValue) object,
                                               fieldId );

            case 2:
                return onChangeCommandListItems( (DiffList) object,
                                                 fieldId );

            case 3:
                return onChangeSectionListItems( (DiffList) object,
                                                 fieldId );

            default:
                return false;
        }
    }

    /**
     * Only field id 0 counts; other ids return false without dirtying anything. Bit 0x1 is read
     * through mask 0x31, which reloads the color style and both resource icons.
     */
    private boolean onChangeHolderError( ObservableValue value, int index )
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

    /**
     * Bit 0x2 reaches mask 0x32, which recomputes the selection flag and the two visibility
     * bindings.
     */
    private boolean onChangeCommandVisible( ObservableValue value, int index )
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

    /**
     * Bit 0x4 reaches mask 0x34, which reloads the section items, the show callback and the
     * ViewPager2 binding.
     */
    private boolean onChangeCommandListItems( DiffList value, int index )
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

    /**
     * Bit 0x8 reaches mask 0x38, which reloads the item list and its RecyclerView binding.
     */
    private boolean onChangeSectionListItems( DiffList value, int index )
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
     * Only variable id 1 is handled, and its value is cast to PageListViewModel, so a value of
     * another type throws ClassCastException. Bit 0x10 makes every group reload from the new
     * model, then q and J follow; other ids return false.
     */
    @Override
    public final boolean O( int variableId, Object value )
    {
        boolean flag = true;
        if ( 1 == variableId )
        {
            this.mViewModel = (PageListViewModel) value;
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
     * Reading and zeroing the flags in one locked step means a change that arrives mid-pass sets a
     * new bit for the next pass instead of being lost.
     */
    @Override
    public final void w()
    {
        long l;
        Integer val1 = null;
        PageListViewModel vm = null;
        boolean flag = false;
        BindingState s1 = null;
        BindingState2 s2 = null;
        BindingState s3 = null;
        BindingState s4 = null;
        BindingState s5 = null;
        BindingState s6 = null;
        BindingState s7 = null;
        DataSource ds1 = null;
        ItemBinding ib1 = null;
        ItemBinding ib2 = null;
        DiffList dl1 = null;
        DiffList dl2 = null;
        BindingState s8 = null;

        synchronized ( (Object)this )
        {
            l = mDirtyFlags;
            mDirtyFlags = 0;
        }

        vm = mViewModel;

        // Example: after a selection change alone, l is 0x2; 0x2 & 0x31 is 0 and 0x2 & 0x32 is 2,
        // so only the selection block runs. After O, l is 0x10 and every mask matches.
        if ( (l & 0x3f) != 0 )
        {
            if ( (l & 0x31) != 0 )
            {
                ObservableValue obs1 = null;
                if ( vm != null )
                {
                    obs1 = vm.getColorStyle();
                }
                this.Q( 0, obs1 );
                if ( obs1 != null )
                {
                    val1 = (Integer) obs1.getValue();
                }
            }
            if ( (l & 0x32) != 0 )
            {
                ObservableValue obs2 = null;
                if ( vm != null )
                {
                    obs2 = vm.getSelectionEnabled();
                }
                this.Q( 1, obs2 );
                // A null observable or a null value passes null into u_2.L, whose result feeds
                // bindVisibility below.
                flag = u_2.L( (obs2 != null) ? (Boolean) obs2.getValue() : null );
            }
            // The shortcut tiles' item binding and the shortcuts share bit 0x8 with slot 3, so they
            // always refresh together.
            if ( (l & 0x38) != 0 )
            {
                if ( vm != null )
                {
                    ib1 = vm.getFooterItemBinding();
                    dl1 = vm.getItems();
                }
                this.R( 3, dl1 );
            }
            // Slot 2 (bit 0x4) drives the show callback, the section items (feed pages) and the
            // pages' item binding as one group.
            if ( (l & 0x34) != 0 )
            {
                if ( vm != null )
                {
                    ds1 = vm.getOnShowCallback();
                    dl2 = vm.getSectionItems();
                    ib2 = vm.getHeaderItemBinding();
                }
                this.R( 2, dl2 );
            }
            // These states are not observed, so they reload only on bit 0x10 or 0x20, that is
            // after O or E, and never from H.
            if ( (l & 0x30) != 0 )
            {
                ViewModelSetup vms = (vm != null) ? vm.getItemList() : null;
                if ( vms != null )
                {
                    s1 = vms.refresh;
                    s2 = vms.initial;
                    s3 = vms.loading;
                    s4 = vms.selection;
                    s5 = vms.status;
                    s6 = vms.error;
                    s7 = vms.empty;
                    s8 = vms.success;
                }
            }
        }

        // Some views share one state: s3 drives mHeaderPrimaryImage and mIconViewFour, s7 drives
        // mHeaderSecondaryImage and mIconViewThree, and s2 drives both containers.
        if ( (l & 0x30) != 0 )
        {
            ViewBindingAdapter.bindState( this.mHeaderPrimaryImage, null, s3 );
            ViewBindingAdapter.bindState( this.mHeaderSecondaryImage, null, s7 );
            ViewBindingAdapter.bindContainer( this.mHeaderIconRow, s2 );
            ViewBindingAdapter.bindContainer( this.mSectionLayout, s2 );
            ViewBindingAdapter.bindState( this.mIconViewThree, null, s7 );
            ViewBindingAdapter.bindState( this.mIconViewFour, null, s3 );
            ViewBindingAdapter.bindState( this.mCaptionText, null, s4 );
            ViewBindingAdapter.bindState( this.mInfoText, null, s6 );
            ViewBindingAdapter.bindState( this.mTitleText, null, s5 );
            ViewBindingAdapter.bindState( this.mSubtitleText, null, s8 );
            ViewBindingAdapter.bindState( this.mDetailText, null, s1 );
        }
        if ( (l & 0x32) != 0 )
        {
            ViewBindingAdapter.bindVisibility( this.mHeaderToggleIcon, flag, null );
            ViewBindingAdapter.bindVisibility( this.mIconViewTwo, flag, null );
        }
        if ( (l & 0x31) != 0 )
        {
            // val1 is null when the model or its color observable is missing, and it is passed on
            // unchanged.
            AppUtils.setImageResourceOrClear( this.mHeaderResourceIcon, val1 );
            AppUtils.setImageResourceOrClear( this.mIconViewOne, val1 );
        }
        if ( (l & 0x38) != 0 )
        {
            RecyclerBindingAdapter.bindItems( this.mRecyclerView, ib1, dl1, null, null, null, null, null, null, null, null );
        }
        if ( (l & 0x34) != 0 )
        {
            ProgressBindingAdapter.bindItems( this.mViewPager, ib2, dl2, ds1, null, null, null, null, null, null, null );
        }
    }
}
