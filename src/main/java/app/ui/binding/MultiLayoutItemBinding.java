/*
 * One binding class serves four row layouts, chosen by the variant passed in: variant 0 binds a
 * FolderItemViewModel, 1 a MovieListItem, 2 a TabGroup and 3 a FeedGroupItem. The constructor puts
 * the views from indexes 0 to 3 into the four untyped slots and the layout field, arranged
 * differently for each variant, and leaves one slot free for the item. The methods share state
 * through dirtyFlags: O stores the item and sets its bit, H sets a bit when an observed value
 * changes, E sets the full-rebind bit, and w takes and clears the flags and then updates only the
 * views behind the bits it saw.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import G0.u_2;
import ads.mediation.SwitchAdapter;
import app.base.BindingState;
import app.bookmark.FolderItemViewModel;
import app.download4.TabGroup;
import app.download4.FlowHolder;
import app.feed.FeedGroupItem;
import app.feed.FeedListener;
import app.feed.NewsFeedViewModel;
import format.ByteFormatter;
import app.holder.ImageHolder;
import app.search.MovieListItem;
import app.media.ProgressInfo;
import app.text.TextBindingAdapter;
import app.util3.AppUtils;
import app.widget.DiffList;
import app.widget.ObservableValue;
import focus.ViewBindingAdapter;

public final class MultiLayoutItemBinding extends u_2 {
    // Selects which of the merged layouts this binding serves
    public int variant;
    /**
     * This is the root container in every variant: in variants 0 to 2 it receives the click
     * handler, and in variant 3 its visibility follows the feed's item count.
     */
    public final LinearLayout layout;
    // Each slot holds a bound view or the bound variable, depending on the variant
    public Object firstSlot;
    public Object secondSlot;
    public Object thirdSlot;
    public Object fourthSlot;
    /**
     * For variants 0 and 1, bits 1, 2 and 4 mark the three observed values, 8 a newly set item and
     * 16 a full rebind. For variants 2 and 3, bits 1 and 2 mark the two observed values, 4 the
     * item and 8 a full rebind. The masks in w are unions of these bits, for example 0x19 = 16 | 8
     * | 1.
     */
    public long dirtyFlags;

    /**
     * The array returned by G is read at indexes 0 to 3, and the private constructor decides for
     * each variant which entry goes into which slot.
     */
    public MultiLayoutItemBinding(View view, int variant) {
        this(view, variant, u_2.G(view, 4, null, null));
    }

    /**
     * Each case casts the array entries to the view types its layout declares, so an entry of
     * another type at that index throws ClassCastException here.
     */
    private MultiLayoutItemBinding(View view, int variant, Object[] g2) {
        // Variants 2 and 3 observe two fields, the others three
        super(view, variant == 2 || variant == 3 ? 2 : 3, null);
        this.variant = variant;
        switch (variant) {
            case 1: {
                // All bits are set first, and the E call at the end of the case then replaces them
                // with the variant's full-rebind bit, so the first w run updates every view.
                this.dirtyFlags = -1;
                LinearLayout linearLayout = (LinearLayout) g2[0];
                this.layout = linearLayout;
                linearLayout.setTag(null);
                ShapeableImageView shapeableImageView = (ShapeableImageView) g2[1];
                this.thirdSlot = shapeableImageView;
                shapeableImageView.setTag(null);
                TextView textView = (TextView) g2[2];
                this.firstSlot = textView;
                textView.setTag(null);
                TextView textView2 = (TextView) g2[3];
                this.fourthSlot = textView2;
                textView2.setTag(null);
                N(view);
                E();
                return;
            }
            case 2: {
                // Variant 2 takes index 1 as the root, index 3 as the count text and index 2 as
                // the title text, and keeps the FrameLayout at index 0 in fourthSlot.
                LinearLayout linearLayout = (LinearLayout) g2[1];
                TextView textView = (TextView) g2[3];
                TextView textView2 = (TextView) g2[2];
                this.layout = linearLayout;
                this.firstSlot = textView;
                this.secondSlot = textView2;
                this.dirtyFlags = -1;
                this.layout.setTag(null);
                FrameLayout frameLayout = (FrameLayout) g2[0];
                this.fourthSlot = frameLayout;
                frameLayout.setTag(null);
                ((TextView) this.firstSlot).setTag(null);
                ((TextView) this.secondSlot).setTag(null);
                this.N(view);
                this.E();
                return;
            }
            case 3: {
                // Variant 3 keeps the button and the edit text in the second and third slots and
                // uses index 3 as the root whose visibility w sets. firstSlot stays free for the
                // FeedGroupItem.
                Button button = (Button) g2[2];
                EditText editText = (EditText) g2[1];
                this.secondSlot = button;
                this.thirdSlot = editText;
                // The SwitchAdapter built on this binding is attached to the edit text as its text
                // listener in w, but only on a full rebind.
                this.fourthSlot = new SwitchAdapter(this, 23);
                this.dirtyFlags = -1;
                ((Button) this.secondSlot).setTag(null);
                ((EditText) this.thirdSlot).setTag(null);
                ((ConstraintLayout) g2[0]).setTag(null);
                LinearLayout linearLayout = (LinearLayout) g2[3];
                this.layout = linearLayout;
                linearLayout.setTag(null);
                this.N(view);
                this.E();
                return;
            }
            default: {
                // A variant other than 1, 2 or 3 is built as variant 0 and the field is rewritten
                // to 0, so the later switches see the layout it was actually built with.
                this.variant = 0;
                // Variant 0 puts the image at index 3 in secondSlot, which receives the selection
                // state, the image at index 1 in thirdSlot, which receives the loaded icon, and
                // the text at index 2 in firstSlot, leaving fourthSlot for the item.
                AppCompatImageView appCompatImageView = (AppCompatImageView) g2[3];
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) g2[1];
                TextView textView = (TextView) g2[2];
                this.secondSlot = appCompatImageView;
                this.thirdSlot = appCompatImageView2;
                this.firstSlot = textView;
                this.dirtyFlags = -1;
                appCompatImageView.setTag(null);
                appCompatImageView2.setTag(null);
                LinearLayout linearLayout = (LinearLayout) g2[0];
                this.layout = linearLayout;
                linearLayout.setTag(null);
                textView.setTag(null);
                N(view);
                E();
                return;
            }
        }
    }

    /**
     * Reports pending work while any dirty bit is set, and takes the same lock as the flag updates
     * in E, H, O and w.
     */
    @Override
    public final boolean C() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Replaces the flags rather than ORing into them, using 16 for variants 0 and 1 and 8 for
     * variants 2 and 3. Every mask that w tests includes that bit, so the next w run rewrites all
     * views.
     */
    @Override
    public final void E() {
        switch(this.variant) {
            // Any value other than 0, 1 and 2 takes the variant 3 branch, the same grouping that
            // H, O and w use.
            default:
            case 3: {
                synchronized (this) {
                    this.dirtyFlags = 8L;
                }
                J();
                return;
            }
            case 1: {
                synchronized (this) {
                    this.dirtyFlags = 16L;
                }
                J();
                return;
            }
            case 2: {
                synchronized (this) {
                    this.dirtyFlags = 8L;
                }
                J();
                return;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags = 16L;
                }
                J();
                return;
            }
        }
    }

    /**
     * Maps a change of observed value number n to one dirty bit: index 0 to bit 1, index 1 to bit
     * 2 and, for variants 0 and 1, index 2 to bit 4. It returns true only when it set a bit; an
     * unknown index or a second argument other than 0 returns false and leaves the flags as they
     * were.
     */
    @Override
    public final boolean H(int n, int n2, Object object) {
        switch(this.variant) {
            default:
            case 3: {
                int n3 = n;
                if (n3 == 0) {
                    // In variant 3, index 0 is the parent's item list, registered through R in w,
                    // and index 1 is the query value.
                    DiffList diffList = (DiffList)object;
                    if (n2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }
                        return true;
                    }
                    return false;
                }
                if (n3 == 1) {
                    ObservableValue observableValue = (ObservableValue)object;
                    if (n2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 2L;
                        }
                        return true;
                    }
                    return false;
                }
                return false;
            }

            case 2: {
                int n4 = n;
                if (n4 == 0) {
                    ObservableValue observableValue = (ObservableValue)object;
                    if (n2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }
                        return true;
                    }
                    return false;
                }
                if (n4 == 1) {
                    ObservableValue observableValue = (ObservableValue)object;
                    if (n2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 2L;
                        }
                        return true;
                    }
                    return false;
                }
                return false;
            }
            case 1: {
                int n5 = n;
                if (n5 == 0) {
                    ObservableValue observableValue = (ObservableValue)object;
                    if (n2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }
                        return true;
                    }
                    return false;
                }
                if (n5 == 1) {
                    ObservableValue observableValue = (ObservableValue)object;
                    if (n2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 2L;
                        }
                        return true;
                    }
                    return false;
                }
                if (n5 == 2) {
                    ObservableValue observableValue = (ObservableValue)object;
                    if (n2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 4L;
                        }
                        return true;
                    }
                    return false;
                }
                return false;
            }
            // This case has no braces, so an index other than 0, 1 or 2 drops out of the switch to
            // the final return false.
            case 0:
                int n6 = n;
                if (n6 == 0) {
                    ObservableValue observableValue = (ObservableValue)object;
                    if (n2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }
                        return true;
                    }
                    return false;
                }
                if (n6 == 1) {
                    ObservableValue observableValue = (ObservableValue)object;
                    if (n2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 2L;
                        }
                        return true;
                    }
                    return false;
                }
                if (n6 == 2) {
                    ObservableValue observableValue = (ObservableValue)object;
                    if (n2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 4L;
                        }
                        return true;
                    }
                    return false;
                }
        }
        return false;
    }

    /**
     * Accepts only variable id 1 and stores the item in the slot the variant left free of views:
     * firstSlot for 3, thirdSlot for 2, secondSlot for 1 and fourthSlot for 0. It then sets the
     * item bit (4 or 8) and calls q and J. Any other id returns false with nothing changed, and an
     * object of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public final boolean O(int n, Object object) {
        switch(this.variant) {
            default:
            case 3: {
                if (1 == n) {
                    FeedGroupItem feedGroupItem = (FeedGroupItem)object;
                    this.firstSlot = feedGroupItem;
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    q();
                    J();
                    return true;
                }
                return false;
            }
            case 2: {
                if (1 == n) {
                    TabGroup tabGroup = (TabGroup)object;
                    this.thirdSlot = tabGroup;
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    q();
                    J();
                    return true;
                }
                return false;
            }
            case 1: {
                if (1 == n) {
                    MovieListItem movieListItem = (MovieListItem)object;
                    this.secondSlot = movieListItem;
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    q();
                    J();
                    return true;
                }
                return false;
            }
            case 0:
                if (1 == n) {
                    FolderItemViewModel folderItemViewModel = (FolderItemViewModel)object;
                    this.fourthSlot = folderItemViewModel;
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    q();
                    J();
                    return true;
                }
                return false;
        }
    }

    /**
     * Copies and clears the flags under the lock, then computes and writes only what the bits in
     * that copy ask for, so a change flagged while w runs waits for the next run.
     */
    @Override
    public final void w() {
        switch (this.variant) {
            case 0: {
                long dirty;
                synchronized (this) {
                    dirty = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                FolderItemViewModel item = (FolderItemViewModel) this.fourthSlot;
                String name;
                BindingState click;
                Object icon;
                boolean hasIcon;
                boolean selected;
                // Worked case: if only the selected value changed, dirty is 2, so 0x1a matches
                // while 0x19, 0x1c and 0x18 do not. Only the selection is pushed, and the name,
                // click and icon views keep what they had.
                if ((0x1fL & dirty) != 0L) {
                    if ((dirty & 0x19L) != 0L) {
                        ObservableValue nameValue = item != null ? item.getName() : null;
                        // Registered under index 0, the index H maps to bit 1, which is the bit
                        // that guards this block through 0x19.
                        this.Q(0, nameValue);
                        name = nameValue != null ? (String) nameValue.getValue() : null;
                    } else {
                        name = null;
                    }
                    // The click handler is not an observed value, so it is fetched again only when
                    // the item is replaced or all views are rebound (bits 8 and 16).
                    click = (dirty & 0x18L) != 0L && item != null ? item.getClick() : null;
                    if ((dirty & 0x1aL) != 0L) {
                        ObservableValue selectedValue = item != null ? item.getSelected() : null;
                        this.Q(1, selectedValue);
                        selected = u_2.L(selectedValue != null ? (Boolean) selectedValue.getValue() : null);
                    } else {
                        selected = false;
                    }
                    if ((dirty & 0x1cL) != 0L) {
                        ObservableValue iconValue = item != null ? item.getIcon() : null;
                        this.Q(2, iconValue);
                        icon = iconValue != null ? iconValue.getValue() : null;
                        // A null item, a null icon holder or a null icon value each give hasIcon
                        // false, and the flag is passed to setVisible for the icon view.
                        hasIcon = icon != null;
                    } else {
                        icon = null;
                        hasIcon = false;
                    }
                } else {
                    name = null;
                    click = null;
                    icon = null;
                    hasIcon = false;
                    selected = false;
                }
                if ((0x1aL & dirty) != 0L) {
                    ((AppCompatImageView) this.secondSlot).setSelected(selected);
                }
                if ((0x1cL & dirty) != 0L) {
                    // Loading the icon and setting its visibility happen together, both keyed to
                    // bit 4 together with the item and full-rebind bits.
                    AppUtils.loadImage((AppCompatImageView) this.thirdSlot, icon, null, null, null, null, null, null, null, null, null, null);
                    ViewBindingAdapter.setVisible((AppCompatImageView) this.thirdSlot, hasIcon, null);
                }
                if ((dirty & 0x18L) != 0L) {
                    ViewBindingAdapter.setOnClick(this.layout, null, click);
                }
                if ((dirty & 0x19L) != 0L) {
                    TextBindingAdapter.setText((TextView) this.firstSlot, name);
                }
                return;
            }
            case 1: {
                long dirty;
                synchronized (this) {
                    dirty = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                MovieListItem item = (MovieListItem) this.secondSlot;
                // Variant 1 uses variant 0's bit layout: 1 for the title, 2 for the image, 4 for
                // the cover text, 8 for the item and 16 for everything.
                long imageDirty = 0x1aL & dirty;
                // The placeholder value is passed to loadImage as its fourth argument, alongside
                // the image string.
                int placeholder = imageDirty != 0L ? 2131232367 : 0;
                String title;
                BindingState click;
                String cover;
                String image;
                if ((0x1fL & dirty) != 0L) {
                    if ((dirty & 0x19L) != 0L) {
                        ObservableValue titleValue = item != null ? item.getTitle() : null;
                        this.Q(0, titleValue);
                        title = titleValue != null ? (String) titleValue.getValue() : null;
                    } else {
                        title = null;
                    }
                    if (imageDirty != 0L) {
                        // The value from getSubtitle is what gets loaded into the image view in
                        // thirdSlot, while getCover feeds the text in fourthSlot.
                        ObservableValue imageValue = item != null ? item.getSubtitle() : null;
                        this.Q(1, imageValue);
                        image = imageValue != null ? (String) imageValue.getValue() : null;
                    } else {
                        image = null;
                    }
                    if ((dirty & 0x18L) != 0L) {
                        ImageHolder holder = item != null ? item.getItemHandler() : null;
                        // The click handler is the value field of the item's ImageHolder, and it
                        // is null when either the item or the holder is null.
                        click = holder != null ? holder.value : null;
                    } else {
                        click = null;
                    }
                    if ((dirty & 0x1cL) != 0L) {
                        ObservableValue coverValue = item != null ? item.getCover() : null;
                        this.Q(2, coverValue);
                        cover = coverValue != null ? (String) coverValue.getValue() : null;
                    } else {
                        cover = null;
                    }
                } else {
                    cover = null;
                    title = null;
                    click = null;
                    image = null;
                }
                if ((0x18L & dirty) != 0L) {
                    ViewBindingAdapter.setOnClick(this.layout, null, click);
                }
                if (imageDirty != 0L) {
                    AppUtils.loadImage((ShapeableImageView) this.thirdSlot, image, null, placeholder, null, null, null, null, null, null, null, null);
                }
                if ((0x19L & dirty) != 0L) {
                    TextBindingAdapter.setText((TextView) this.firstSlot, title);
                }
                if ((dirty & 0x1cL) != 0L) {
                    TextBindingAdapter.setText((TextView) this.fourthSlot, cover);
                }
                return;
            }
            case 2: {
                long dirty;
                synchronized (this) {
                    dirty = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                // Variant 2 bits are 1 for selected, 2 for the title, 4 for a new TabGroup and 8
                // for everything. The size, loaded state and callbacks under 0xc are not observed,
                // so they change only with the group or a full rebind.
                TabGroup group = (TabGroup) this.thirdSlot;
                boolean enabled;
                BindingState click;
                String count;
                String title;
                boolean selected;
                if ((0xfL & dirty) != 0L) {
                    if ((dirty & 0xdL) != 0L) {
                        ObservableValue selectedValue = group != null ? group.getSelected() : null;
                        this.Q(0, selectedValue);
                        selected = u_2.L(selectedValue != null ? (Boolean) selectedValue.getValue() : null);
                    } else {
                        selected = false;
                    }
                    if ((dirty & 0xcL) != 0L) {
                        ProgressInfo info;
                        boolean disabled;
                        FlowHolder actions;
                        if (group != null) {
                            info = group.getEntity();
                            // getLoaded is inverted into enabled, so a group that reports true
                            // disables both text views.
                            disabled = group.getLoaded();
                            actions = group.getCallbacks();
                        } else {
                            actions = null;
                            info = null;
                            disabled = false;
                        }
                        // A missing entity counts as 0 bytes, and the count text is
                        // ByteFormatter.format of that byte value.
                        long value = info != null ? info.getSizeBytes() : 0L;
                        enabled = !disabled;
                        click = actions != null ? actions.flow : null;
                        count = ByteFormatter.format(value);
                    } else {
                        count = null;
                        click = null;
                        enabled = false;
                    }
                    if ((dirty & 0xeL) != 0L) {
                        ObservableValue titleValue = group != null ? group.getTitle() : null;
                        this.Q(1, titleValue);
                        title = titleValue != null ? (String) titleValue.getValue() : null;
                    } else {
                        title = null;
                    }
                } else {
                    title = null;
                    count = null;
                    selected = false;
                    click = null;
                    enabled = false;
                }
                // The selection is set on the root and on both text views in one step.
                if ((dirty & 0xdL) != 0L) {
                    this.layout.setSelected(selected);
                    ((TextView) this.firstSlot).setSelected(selected);
                    ((TextView) this.secondSlot).setSelected(selected);
                }
                if ((0xcL & dirty) != 0L) {
                    ViewBindingAdapter.setOnClick(this.layout, null, click);
                    ((TextView) this.firstSlot).setEnabled(enabled);
                    TextBindingAdapter.setText((TextView) this.firstSlot, count);
                    ((TextView) this.secondSlot).setEnabled(enabled);
                }
                if ((dirty & 0xeL) != 0L) {
                    TextBindingAdapter.setText((TextView) this.secondSlot, title);
                }
                return;
            }
            default: {
                long dirty;
                synchronized (this) {
                    dirty = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                // Variant 3 bits are 1 for the item list, 2 for the query, 4 for a new
                // FeedGroupItem and 8 for everything. Every value is read through the item's
                // parent, so a null item or parent gives a null click, a null query and showLayout
                // false.
                FeedGroupItem item = (FeedGroupItem) this.firstSlot;
                boolean showLayout = false;
                BindingState click;
                String query;
                if ((0xfL & dirty) != 0L) {
                    NewsFeedViewModel parent = item != null ? item.getParent() : null;
                    if ((dirty & 0xcL) != 0L) {
                        FeedListener listener = parent != null ? parent.getListener() : null;
                        click = listener != null ? listener.click : null;
                    } else {
                        click = null;
                    }
                    if ((dirty & 0xdL) != 0L) {
                        DiffList items = parent != null ? parent.getItems() : null;
                        // The item list is registered with R rather than Q, under index 0, which H
                        // maps to bit 1.
                        this.R(0, items);
                        // showLayout is true only when there are more than one item: a list of
                        // size 2 gives true, while size 1 or a null list gives false.
                        if ((items != null ? items.size() : 0) > 1) {
                            showLayout = true;
                        }
                    }
                    if ((dirty & 0xeL) != 0L) {
                        ObservableValue queryValue = parent != null ? parent.getQuery() : null;
                        this.Q(1, queryValue);
                        query = queryValue != null ? (String) queryValue.getValue() : null;
                    } else {
                        query = null;
                    }
                } else {
                    query = null;
                    click = null;
                }
                if ((dirty & 0xcL) != 0L) {
                    ViewBindingAdapter.setOnClick((Button) this.secondSlot, null, click);
                }
                // If only the query changed, dirty is 2, so just this branch runs: the edit text
                // gets the new query while the click handler and the visibility stay as they were.
                if ((dirty & 0xeL) != 0L) {
                    TextBindingAdapter.setText((EditText) this.thirdSlot, query);
                }
                // The text listener is attached only when the full-rebind bit 8 is set, as on the
                // first run after construction or after E. An item change (bit 4) or a query
                // change (bit 2) leaves it in place.
                if ((8L & dirty) != 0L) {
                    TextBindingAdapter.setTextListener((EditText) this.thirdSlot, (SwitchAdapter) this.fourthSlot);
                }
                if ((dirty & 0xdL) != 0L) {
                    ViewBindingAdapter.setVisible(this.layout, showLayout, null);
                }
                return;
            }
        }
    }
}
