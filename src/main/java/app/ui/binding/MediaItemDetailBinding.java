/*
 * Binds a FileItemViewModel to a row with a selectable image, a container driven by selection
 * mode, a badge loaded through AppUtils.loadImage, and title and subtitle texts. O stores the
 * model and raises 0x40, H raises bit 1 << n for each of six observed slots, and E raises 0x80 for
 * a full pass. w takes and clears the flags under the lock. It then reads only the values whose
 * own bit or one of the 0xC0 bits is set, and applies each view only when its mask matches.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import G0.u_2;
import app.bookmark.BookmarkViewModel;
import app.bookmark.FileItemViewModel;
import app.bookmark.ToggleOrClickHandler;
import app.base.BindingState;
import app.base.BindingState2;
import app.data.BookmarkEntity;
import app.util3.AppUtils;
import app.widget.ObservableValue;
import focus.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MediaItemDetailBinding extends MediaItemBinding {
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Set to -1 in the constructor so every bit is on until E replaces it with 0x80.
     */
    public long mDirtyFlags;
    /**
     * Kept here because MediaItemBinding has no field for the root; w hands it the root state.
     */
    public final ConstraintLayout root;

    static {
        (VIEWS_WITH_IDS = new SparseIntArray()).put(2131363880, 6);
        MediaItemDetailBinding.VIEWS_WITH_IDS.put(2131364433, 7);
    }

    public MediaItemDetailBinding(final View view) {
        // Eight slots: VIEWS_WITH_IDS fills 6 and 7, and the private constructor reads indices 0
        // to 5 and 7.
        this(view, u_2.G(view, 8, null, MediaItemDetailBinding.VIEWS_WITH_IDS));
    }

    private MediaItemDetailBinding(final View view, final Object[] array) {
        // Slot mapping is 4 image, 5 container, 1 badge, 3 title, 2 subtitle, 7 divider, with 0 as
        // the ConstraintLayout root. These argument types select MediaItemBinding's six-slot
        // constructor.
        super(null, view, (AppCompatImageView) array[4], (AppCompatImageView) array[5], (AppCompatImageView) array[1], (TextView) array[3], (TextView) array[2], (View) array[7]);
        // Assigned after super returns; the E call at the end of this constructor then replaces it
        // with 0x80.
        this.mDirtyFlags = -1L;
        super.image.setTag(null);
        ((AppCompatImageView) super.container).setTag(null);
        ((AppCompatImageView) super.badge).setTag(null);
        this.root = (ConstraintLayout) array[0];
        this.root.setTag(null);
        super.titleText.setTag(null);
        super.subtitleText.setTag(null);
        this.N(view);
        this.E();
    }

    @Override
    public final boolean C() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void E() {
        synchronized (this) {
            // Assigns rather than ORs; dropping pending bits loses nothing because 0x80 selects
            // every branch in w.
            this.mDirtyFlags = 128L;
        }
        this.J();
    }

    @Override
    public final boolean H(final int n, final int n2, final Object o) {
        boolean b = false;
        // Slot n raises bit 1 << n: 0 selected, 1 enabled, 2 select mode, 3 name, 4 icon, 5
        // initial, so slot 3 raises 0x8. A change with n2 other than 0 returns false and marks
        // nothing.
        switch (n) {
            default: {
                return false;
            }
            case 5: {
                final ObservableValue value = (ObservableValue) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                        b = true;
                    }
                }
                return b;
            }
            case 4: {
                final ObservableValue value = (ObservableValue) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                        b = true;
                    }
                }
                return b;
            }
            case 3: {
                final ObservableValue value = (ObservableValue) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8L;
                        b = true;
                    }
                }
                return b;
            }
            case 2: {
                final ObservableValue value = (ObservableValue) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                        b = true;
                    }
                }
                return b;
            }
            case 1: {
                final ObservableValue value = (ObservableValue) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                        b = true;
                    }
                }
                return b;
            }
            case 0: {
                final ObservableValue value = (ObservableValue) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                        b = true;
                    }
                }
                return b;
            }
        }
    }

    @Override
    public final boolean O(final int n, final Object viewModel) {
        final boolean b = true;
        // Only id 1 is accepted; the cast throws ClassCastException for anything that is not a
        // FileItemViewModel.
        if (1 == n) {
            this.viewModel = (FileItemViewModel) viewModel;
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            this.q();
            this.J();
            return b;
        }
        return false;
    }

    @Override
    public final void w() {
        long mDirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change raised during the pass survives
            // for the next one.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Null until O runs; every read below checks for that before calling the model.
        final FileItemViewModel viewModel = (FileItemViewModel) this.viewModel;
        int entityId;
        String title;
        boolean notSelectionMode;
        CharSequence subtitle;
        BindingState rootState;
        Object imageSource;
        ToggleOrClickHandler handler;
        boolean selectionMode;
        boolean subtitleVisible;
        boolean selected;
        BindingState2 toggleState;
        // Each dirty bit marks one observed value; 0x40 is the view model itself, 0x80 a full rebind.
        if ((0xFFL & mDirtyFlags) != 0L) {
            // Click and long-click states change only with the model itself (0x40) or a full pass
            // (0x80), which together form 0xC0.
            if ((mDirtyFlags & 0xC0L) != 0L && viewModel != null) {
                rootState = viewModel.getClick();
                toggleState = viewModel.getLongClick();
            } else {
                rootState = null;
                toggleState = null;
            }
            // Each later mask is 0xC0 plus that value's own bit. For example, flags 0x1 alone
            // refresh only the selected state, while 0x40 refreshes everything.
            if ((mDirtyFlags & 0xC1L) != 0L) {
                ObservableValue selectedValue;
                if (viewModel != null) {
                    selectedValue = viewModel.getSelected();
                } else {
                    selectedValue = null;
                }
                // Each slot passed to Q matches the H case that raises that value's bit, e.g. slot
                // 0 with 0x1.
                this.Q(0, selectedValue);
                selected = u_2.L(selectedValue != null ? (Boolean) selectedValue.getValue() : null);
            } else {
                selected = false;
            }
            if ((mDirtyFlags & 0xC2L) != 0L) {
                ObservableValue visibleValue;
                if (viewModel != null) {
                    visibleValue = viewModel.getEnabled();
                } else {
                    visibleValue = null;
                }
                this.Q(1, visibleValue);
                subtitleVisible = u_2.L(visibleValue != null ? (Boolean) visibleValue.getValue() : null);
            } else {
                subtitleVisible = false;
            }
            // Mask 0xD0 ties the entity, the toggle handler and the icon together, so a new icon
            // value (0x10) also rereads the placeholder and the handler.
            if ((mDirtyFlags & 0xD0L) != 0L) {
                BookmarkEntity entity;
                ObservableValue imageValue;
                if (viewModel != null) {
                    entity = viewModel.getEntity();
                    handler = viewModel.getToggleHandler();
                    imageValue = viewModel.getIcon();
                } else {
                    entity = null;
                    imageValue = null;
                    handler = null;
                }
                this.Q(4, imageValue);
                entityId = entity != null ? entity.getIconPlaceholder() : 0;
                if (imageValue != null) {
                    imageSource = imageValue.getValue();
                } else {
                    imageSource = null;
                }
            } else {
                entityId = 0;
                imageSource = null;
                handler = null;
            }
            if ((mDirtyFlags & 0xC8L) != 0L) {
                ObservableValue titleValue;
                if (viewModel != null) {
                    titleValue = viewModel.getName();
                } else {
                    titleValue = null;
                }
                this.Q(3, titleValue);
                if (titleValue != null) {
                    title = (String) titleValue.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // Selection mode is read from the host BookmarkViewModel rather than the item. Both
            // booleans come from this one value, so image and container always receive opposite
            // flags.
            if ((mDirtyFlags & 0xC4L) != 0L) {
                BookmarkViewModel bookmarkViewModel;
                if (viewModel != null) {
                    bookmarkViewModel = viewModel.getHost();
                } else {
                    bookmarkViewModel = null;
                }
                ObservableValue modeValue;
                if (bookmarkViewModel != null) {
                    modeValue = bookmarkViewModel.getSelectMode();
                } else {
                    modeValue = null;
                }
                this.Q(2, modeValue);
                selectionMode = u_2.L(modeValue != null ? (Boolean) modeValue.getValue() : null);
                notSelectionMode = !selectionMode;
            } else {
                notSelectionMode = false;
                selectionMode = false;
            }
            if ((mDirtyFlags & 0xE0L) != 0L) {
                ObservableValue subtitleValue;
                if (viewModel != null) {
                    subtitleValue = viewModel.getInitial();
                } else {
                    subtitleValue = null;
                }
                this.Q(5, subtitleValue);
                if (subtitleValue != null) {
                    subtitle = (CharSequence) subtitleValue.getValue();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
        } else {
            subtitle = null;
            selectionMode = false;
            selected = false;
            subtitleVisible = false;
            toggleState = null;
            entityId = 0;
            title = null;
            rootState = null;
            notSelectionMode = false;
            imageSource = null;
            handler = null;
        }
        if ((mDirtyFlags & 0xC1L) != 0L) {
            super.image.setSelected(selected);
        }
        // Image and container get opposite flags from the same selection-mode value.
        if ((0xC4L & mDirtyFlags) != 0L) {
            ViewBindingAdapter.setVisible(super.image, selectionMode, null);
            ViewBindingAdapter.setVisible((AppCompatImageView) super.container, notSelectionMode, null);
        }
        if ((mDirtyFlags & 0xC0L) != 0L) {
            // The toggle state goes to the container and the root state to the ConstraintLayout
            // root.
            ViewBindingAdapter.applyToggleState((AppCompatImageView) super.container, toggleState);
            ViewBindingAdapter.applyState(this.root, null, rootState);
        }
        if ((0xD0L & mDirtyFlags) != 0L) {
            // The badge gets the image source, the entity's placeholder drawable (0 without an entity) and the click
            // handler.
            AppUtils.loadImage((AppCompatImageView) super.badge, imageSource, null, entityId, null, null, null, null, null, null, null, handler);
        }
        if ((0xC8L & mDirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(super.titleText, title);
        }
        if ((0xE0L & mDirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(super.subtitleText, subtitle);
        }
        // Subtitle text and its visibility use separate masks, so an enabled change (0x2) does not
        // reset the text.
        if ((mDirtyFlags & 0xC2L) != 0L) {
            ViewBindingAdapter.setVisible(super.subtitleText, subtitleVisible, null);
        }
    }
}
