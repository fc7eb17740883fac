/*
 * Binds a form's views to a FeedbackViewModel: content and email inputs, a submit text, content
 * and image counters, and three image slots, each with a preview and a remove icon. Each of the
 * nine observable values read from the view model owns one bit of mDirtyFlags, 1 << n for index n
 * from 0 to 8. Assigning the view model sets 0x200, and a full refresh sets 0x400. H() and O()
 * only set bits; w() takes and clears the word, then rereads just the values whose own bit, 0x200
 * or 0x400 is set and writes them to their views.
 */
package app.ui.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import focus.ViewAdapters;
import app.feedback.FeedbackStyle;
import app.feedback.FeedbackViewModel;
import callback.BannerCallback;
import app.util3.AppUtils;
import listeners.TextAttrChangedListener;
import style.ContainerStyle;
import style.ScreenStyle;
import style.ViewStyle;
import app.widget.ObservableValue;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ItemMediaBinding extends BaseBinding {
    /**
     * Maps one int key to index 16 of the 17-slot array the constructor gets from G().
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * This listener and the next one are attached to the content and email edit texts only on a
     * pass with bit 0x400 set, as after E(); assigning a new view model does not reattach them.
     */
    public final TextAttrChangedListener contentTextListener = new TextAttrChangedListener(this, 18);
    public final BannerCallback emailTextListener = new BannerCallback(this, 18);
    /**
     * Starts at -1, every bit set, until the constructor's E() call replaces it with 0x400.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131363443, 16);
    }

    /**
     * Gets a 17-slot array from G() for this view and hands it to the private constructor, which
     * casts each slot.
     */
    public ItemMediaBinding(View view) {
        this(view, G(view, 17, null, sViewsWithIds));
    }

    private ItemMediaBinding(View view, Object[] objArr) {
        // Slot types must match the layout, or a cast throws ClassCastException: 6, 9 and 12 are
        // ConstraintLayouts, 3 and 15 edit texts, 1, 8, 11 and 14 image views, 7, 10 and 13
        // shapeable image views, 5, 2 and 4 text views, and 0 a LinearLayout that only has its tag
        // cleared.
        super(null, view, (ConstraintLayout) objArr[6], (ConstraintLayout) objArr[9], (ConstraintLayout) objArr[12], (AppCompatEditText) objArr[3], (AppCompatEditText) objArr[15], (AppCompatImageView) objArr[1], (AppCompatImageView) objArr[8], (AppCompatImageView) objArr[11], (AppCompatImageView) objArr[14], (ShapeableImageView) objArr[7], (ShapeableImageView) objArr[10], (ShapeableImageView) objArr[13], (TextView) objArr[5], (TextView) objArr[2], (TextView) objArr[4]);
        this.imageSlotOne.setTag(null);
        this.imageSlotTwo.setTag(null);
        this.imageSlotThree.setTag(null);
        this.contentEditText.setTag(null);
        this.emailEditText.setTag(null);
        this.backIcon.setTag(null);
        this.removeImageOne.setTag(null);
        this.removeImageTwo.setTag(null);
        this.removeImageThree.setTag(null);
        this.previewImageOne.setTag(null);
        this.previewImageTwo.setTag(null);
        this.previewImageThree.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        this.imageCountText.setTag(null);
        this.submitText.setTag(null);
        this.contentCountText.setTag(null);
        N(view);
        E();
    }

    /**
     * The lock covers only the read; any nonzero word, including the initial -1, counts as
     * pending.
     */
    @Override
    public final boolean C() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void E() {
        synchronized (this) {
            // Replaces the word instead of OR-ing into it, and no bit is lost: every mask w()
            // tests includes 0x400, so the next pass rereads every value and also reattaches both
            // text watchers.
            this.mDirtyFlags = 1024L;
        }
        J();
    }

    /**
     * Maps localFieldId n from 0 to 8 to bit 1 << n, but only when fieldId is 0; another fieldId,
     * or an index outside 0 to 8, returns false and leaves the flags alone. The index is the one
     * w() passes to Q() with the same holder: 0 content input, 1 submit-enabled, 2 first image, 3
     * content count, 4 third image, 5 email input, 6 image count, 7 second image, 8 image slot
     * count.
     */
    @Override
    public final boolean H(int localFieldId, int fieldId, Object object) {
        boolean handled = true;
        switch (localFieldId) {
            case 0: {
                ObservableValue liveData = (ObservableValue) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 1: {
                ObservableValue liveData = (ObservableValue) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 2: {
                ObservableValue liveData = (ObservableValue) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 3: {
                ObservableValue liveData = (ObservableValue) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 4: {
                ObservableValue liveData = (ObservableValue) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // For example, an email change arriving as H(5, 0, v) sets 0x20, so the next w()
            // passes only the 0x620 tests and rewrites emailEditText alone.
            case 5: {
                ObservableValue liveData = (ObservableValue) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 6: {
                ObservableValue liveData = (ObservableValue) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 7: {
                ObservableValue liveData = (ObservableValue) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 8: {
                ObservableValue liveData = (ObservableValue) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x100L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            default:
                return false;
        }
    }

    /**
     * Accepts only variable id 1. The value is cast to FeedbackViewModel, so another type throws
     * ClassCastException, and bit 0x200 makes the next pass reread every value and style from it,
     * though it does not reattach the text watchers. q() and J() run after the lock is released.
     * Other ids return false and store nothing.
     */
    @Override
    public final boolean O(int variableId, Object variable) {
        boolean handled = true;
        if (1 == variableId) {
            this.mViewModel = (FeedbackViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            q();
            J();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void w() {
        long dirtyFlags;
        // Snapshot and clear happen under one lock, so a change arriving during the pass sets its
        // bit again for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once; with a null view model every holder is null, so texts and Uris become null,
        // while the enabled flag and slot count come from what L() and K() return for null.
        FeedbackViewModel viewModel = this.mViewModel;
        // Defaults for skipped blocks. Each view is written only under the same mask that computed
        // its value, so a default never overwrites a view whose value was not recomputed.
        ViewStyle backStyle = null;
        ViewStyle firstRemoveStyle = null;
        ViewStyle secondRemoveStyle = null;
        ViewStyle thirdRemoveStyle = null;
        ViewStyle submitStyle = null;
        ContainerStyle slotStyle = null;
        String content = null;
        String email = null;
        String contentCount = null;
        String imageCount = null;
        Uri firstImage = null;
        Uri secondImage = null;
        Uri thirdImage = null;
        boolean hasFirstImage = false;
        boolean hasSecondImage = false;
        boolean hasThirdImage = false;
        boolean submitEnabled = false;
        boolean showSlotOne = false;
        boolean showSlotTwo = false;
        boolean showSlotThree = false;
        if ((0x7ffL & dirtyFlags) != 0L) {
            // Styles depend only on the view model object, so only 0x200 or 0x400 recomputes them;
            // a null screen or feedback style leaves its styles null.
            if ((dirtyFlags & 0x600L) != 0L) {
                ScreenStyle screenStyle = null;
                FeedbackStyle feedbackStyle = null;
                if (viewModel != null) {
                    screenStyle = viewModel.getScreenStyle();
                    feedbackStyle = viewModel.getFeedbackStyle();
                }
                if (screenStyle != null) {
                    backStyle = screenStyle.backIconStyle;
                }
                if (feedbackStyle != null) {
                    secondRemoveStyle = feedbackStyle.secondRemoveStyle;
                    slotStyle = feedbackStyle.slotStyle;
                    firstRemoveStyle = feedbackStyle.firstRemoveStyle;
                    thirdRemoveStyle = feedbackStyle.thirdRemoveStyle;
                    submitStyle = feedbackStyle.submitStyle;
                }
            }
            // Each value block tests its own bit plus 0x600, so a new view model or a full refresh
            // rereads all nine values, while a single change rereads one. The holder goes to Q()
            // under its H() index even when it is null.
            if ((dirtyFlags & 0x601L) != 0L) {
                ObservableValue contentData = viewModel != null ? viewModel.getContentInput() : null;
                Q(0, contentData);
                if (contentData != null) {
                    content = (String) contentData.d();
                }
            }
            if ((dirtyFlags & 0x602L) != 0L) {
                ObservableValue submitEnabledData = viewModel != null ? viewModel.getSubmitEnabled() : null;
                Q(1, submitEnabledData);
                submitEnabled = L(submitEnabledData != null ? (Boolean) submitEnabledData.d() : null);
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                ObservableValue firstImageData = viewModel != null ? viewModel.getFirstImage() : null;
                Q(2, firstImageData);
                if (firstImageData != null) {
                    firstImage = (Uri) firstImageData.d();
                }
                // A slot's remove icon is shown only when that slot's Uri is non-null; the second
                // and third slots follow the same rule.
                hasFirstImage = firstImage != null;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                ObservableValue contentCountData = viewModel != null ? viewModel.getContentCount() : null;
                Q(3, contentCountData);
                if (contentCountData != null) {
                    contentCount = (String) contentCountData.d();
                }
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                ObservableValue thirdImageData = viewModel != null ? viewModel.getThirdImage() : null;
                Q(4, thirdImageData);
                if (thirdImageData != null) {
                    thirdImage = (Uri) thirdImageData.d();
                }
                hasThirdImage = thirdImage != null;
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                ObservableValue emailData = viewModel != null ? viewModel.getEmailInput() : null;
                Q(5, emailData);
                if (emailData != null) {
                    email = (String) emailData.d();
                }
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                ObservableValue imageCountData = viewModel != null ? viewModel.getImageCount() : null;
                Q(6, imageCountData);
                if (imageCountData != null) {
                    imageCount = (String) imageCountData.d();
                }
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                ObservableValue secondImageData = viewModel != null ? viewModel.getSecondImage() : null;
                Q(7, secondImageData);
                if (secondImageData != null) {
                    secondImage = (Uri) secondImageData.d();
                }
                hasSecondImage = secondImage != null;
            }
            if ((dirtyFlags & 0x700L) != 0L) {
                ObservableValue selectedCountData = viewModel != null ? viewModel.getImageSlot() : null;
                Q(8, selectedCountData);
                int selectedCount = K(selectedCountData != null ? (Integer) selectedCountData.d() : null);
                // Worked example: a count of 1 gives showSlotOne and showSlotTwo true and
                // showSlotThree false; a count of 0 sets only showSlotOne, which is true for any
                // count of 0 or more.
                showSlotOne = selectedCount >= 0;
                showSlotTwo = selectedCount >= 1;
                showSlotThree = selectedCount >= 2;
            }
        }
        if ((dirtyFlags & 0x700L) != 0L) {
            ViewAdapters.setVisible(this.imageSlotOne, showSlotOne, 4);
            ViewAdapters.setVisible(this.imageSlotTwo, showSlotTwo, 4);
            ViewAdapters.setVisible(this.imageSlotThree, showSlotThree, 4);
        }
        // All three slots share one container style, while the back icon, each remove icon and the
        // submit text each get a style of their own.
        if ((dirtyFlags & 0x600L) != 0L) {
            ViewAdapters.applyContainerStyle(this.imageSlotOne, slotStyle);
            ViewAdapters.applyContainerStyle(this.imageSlotTwo, slotStyle);
            ViewAdapters.applyContainerStyle(this.imageSlotThree, slotStyle);
            ViewAdapters.applyStyle(this.backIcon, null, backStyle);
            ViewAdapters.applyStyle(this.removeImageOne, null, firstRemoveStyle);
            ViewAdapters.applyStyle(this.removeImageTwo, null, secondRemoveStyle);
            ViewAdapters.applyStyle(this.removeImageThree, null, thirdRemoveStyle);
            ViewAdapters.applyStyle(this.submitText, null, submitStyle);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            TextViewBindingAdapter.setText(this.contentEditText, content);
        }
        // Only the full-refresh bit reaches here, so a view model change alone leaves the watchers
        // attached after E() in place.
        if ((0x400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.contentEditText, null, null, null, this.contentTextListener);
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, null, null, null, this.emailTextListener);
        }
        if ((0x620L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.emailEditText, email);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            ViewAdapters.setVisible(this.removeImageOne, hasFirstImage, null);
            // Runs for a null Uri as well, so removing the first image passes null to the loader
            // for that preview; the second and third previews work the same way.
            AppUtils.loadImage(this.previewImageOne, firstImage, null, null, null, null, null, Boolean.TRUE, null, null, null, null);
        }
        if ((0x680L & dirtyFlags) != 0L) {
            ViewAdapters.setVisible(this.removeImageTwo, hasSecondImage, null);
            AppUtils.loadImage(this.previewImageTwo, secondImage, null, null, null, null, null, Boolean.TRUE, null, null, null, null);
        }
        if ((0x610L & dirtyFlags) != 0L) {
            ViewAdapters.setVisible(this.removeImageThree, hasThirdImage, null);
            AppUtils.loadImage(this.previewImageThree, thirdImage, null, null, null, null, null, Boolean.TRUE, null, null, null, null);
        }
        if ((0x640L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.imageCountText, imageCount);
        }
        // The submit text's enabled state follows the submit-enabled value under bit 0x2, and the
        // content count text follows bit 0x8 below.
        if ((dirtyFlags & 0x602L) != 0L) {
            ViewAdapters.setEnabled(this.submitText, submitEnabled);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            TextViewBindingAdapter.setText(this.contentCountText, contentCount);
        }
    }
}
