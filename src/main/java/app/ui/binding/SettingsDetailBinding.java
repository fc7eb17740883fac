/*
 * Binds a MeViewModel to the profile layout whose views ProfileBinding holds. Each of the view
 * model's nine observable values is passed to Q under a local id 0–8 and owns the dirty bit 1<<id.
 * H sets that bit, O sets 512 for a new view model, and E sets 1024 to force a full pass. w
 * snapshots the bits and rereads only the values whose own bit, the view-model bit or the
 * full-pass bit is set. It then writes visibility, text, an image and click actions to the
 * matching views. dirtyFlags is the shared state, always touched under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.home.background.ActionSet;
import app.home.background.MeViewModel;
import app.base.BannerData;
import app.base.BindingState;
import app.util3.AppUtils;
import focus.ViewBindingAdapter;
import app.widget.ObservableValue;
import androidx.databinding.adapters.TextViewBindingAdapter;
import G0.u_2;

public final class SettingsDetailBinding extends ProfileBinding {
    /**
     * Pairs eleven view ids with slots 22–32, which sit after the 22 tagged views in slots 0–21.
     * The constructor reads slots 28, 31 and 32 from this range.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Bits 1<<n for n 0–8 mark local field n: desktop mode, font size, display name, zoom level,
     * user id, user name, logged-in, sync enabled and version name. 512 marks a new view model and
     * 1024 is E's full pass. The -1 initializer holds until the constructor's E call sets 1024.
     */
    public long dirtyFlags = -1L;
    public final View separatorView;
    public final View overlayView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;

    public SettingsDetailBinding(View root) {
        // 33 is one more than the highest slot read, 32.
        this(root, u_2.G(root, 33, null, viewIndexMap));
    }

    private SettingsDetailBinding(View root, Object[] object) {
        super(null, root, (FrameLayout) object[32], (ShapeableImageView) object[4], (AppCompatImageView) object[3], (AppCompatImageView) object[11], (AppCompatImageView) object[1], (LinearLayout) object[2], (LinearLayout) object[6], (LinearLayout) object[17], (LinearLayout) object[20], (LinearLayout) object[15], (LinearLayout) object[16], (LinearLayout) object[10], (LinearLayout) object[13], (LinearLayoutCompat) object[0], (TextView) object[7], (TextView) object[8], (TextView) object[5], (AppCompatTextView) object[9], (TextView) object[12], (TextView) object[28], (View) object[31]);
        this.avatar.setTag(null);
        this.editIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.nameRow.setTag(null);
        this.infoRow.setTag(null);
        this.statsRow.setTag(null);
        this.actionRow1.setTag(null);
        this.actionRow2.setTag(null);
        this.actionRow3.setTag(null);
        this.actionRow4.setTag(null);
        this.actionRow5.setTag(null);
        this.tagGroup.setTag(null);
        this.separatorView = (View) object[14];
        this.separatorView.setTag(null);
        this.overlayView = (View) object[18];
        this.overlayView.setTag(null);
        this.contentLayout = (ConstraintLayout) object[19];
        this.contentLayout.setTag(null);
        this.footerLayout = (ConstraintLayout) object[21];
        this.footerLayout.setTag(null);
        this.nameText.setTag(null);
        this.bioText.setTag(null);
        this.locationText.setTag(null);
        this.titleText.setTag(null);
        this.followersText.setTag(null);
        N(root);
        // E runs last, after every tag is cleared, so its 1024 replaces the -1 seed and the next w
        // pass rereads and writes every value.
        E();
    }

    /**
     * True while any of the eleven bits is pending, including right after construction.
     */
    @Override
    public final boolean C() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets exactly 1024 and drops any other bits. Since 1024 is in every mask used by w, the next
     * pass reruns every block.
     */
    @Override
    public final void E() {
        synchronized (this) {
            this.dirtyFlags = 1024L;
        }
        J();
    }

    /**
     * Local id n from 0 to 8 maps to bit 1<<n, set only when fieldId is 0. For example, id 3 with
     * fieldId 0 sets 8, which mask 1544 in w selects to reread the zoom level. Other field ids,
     * and local ids above 8, return false with no change.
     */
    @Override
    public final boolean H(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64L;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128L;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 256L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is handled: it stores the view model, sets 512 so every value block in w
     * runs, and calls q and J. Other ids return false.
     */
    @Override
    public final boolean O(int variableId, Object object) {
        if (1 == variableId) {
            this.mViewModel = (MeViewModel) object;
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            this.q();
            this.J();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void w() {
        long dirty;
        // Because the snapshot and the clear happen under the lock, a change reported through H
        // during the view writes leaves its bit set for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MeViewModel viewModel = this.mViewModel;
        // 1568 is 1024|512|32: a full pass, a new view model or a user-name change. The
        // placeholder is chosen only when this is nonzero, which is also the only time
        // AppUtils.loadImage runs, so the 0 fallback is never passed.
        long userNameDirty = 1568L & dirty;
        int avatarPlaceholder = userNameDirty != 0L ? 2131232135 : 0;
        BindingState header;
        BindingState action0;
        BindingState action1;
        BindingState action2;
        BindingState action3;
        BindingState action4;
        BindingState action5;
        BindingState action6;
        BindingState action7;
        BindingState action8;
        Integer fontSize;
        String displayName;
        int zoomLevel;
        String userId;
        String userName;
        boolean loggedIn;
        boolean loggedOut;
        boolean syncEnabled;
        boolean notDesktop;
        CharSequence versionName;
        // 2047 covers all eleven bits, so any pending change enters this block. Otherwise every
        // value falls back to null, false or 0, and because every later mask is a subset of 2047,
        // no view is written.
        if ((dirty & 2047L) != 0L) {
            // Each value block tests 1536 plus its own bit. For example, dirty 1 (only desktop
            // mode changed) enters just this block, while dirty 512 enters all of them.
            if ((dirty & 1537L) != 0L) {
                ObservableValue desktopModeValue = viewModel != null ? viewModel.getDesktopMode() : null;
                // Q gets local id 0 even when the value is null. The Boolean read from it goes
                // through u_2.L and is then negated.
                this.Q(0, desktopModeValue);
                notDesktop = !u_2.L(desktopModeValue != null ? (Boolean) desktopModeValue.d() : null);
            } else {
                notDesktop = false;
            }
            // 1536 carries no field bit, so the banner header and the nine actions are reread only
            // on a full pass or a new view model.
            if ((dirty & 1536L) != 0L) {
                BannerData bannerData;
                ActionSet actionSet;
                if (viewModel != null) {
                    bannerData = viewModel.getActions();
                    actionSet = viewModel.getActions();
                } else {
                    bannerData = null;
                    actionSet = null;
                }
                header = bannerData != null ? bannerData.header : null;
                if (actionSet != null) {
                    action0 = actionSet.action0;
                    action1 = actionSet.action1;
                    action2 = actionSet.action2;
                    action3 = actionSet.action3;
                    action4 = actionSet.action4;
                    action5 = actionSet.action5;
                    action6 = actionSet.action6;
                    action7 = actionSet.action7;
                    action8 = actionSet.action8;
                } else {
                    action0 = null;
                    action1 = null;
                    action2 = null;
                    action3 = null;
                    action4 = null;
                    action5 = null;
                    action6 = null;
                    action7 = null;
                    action8 = null;
                }
            } else {
                header = null;
                action0 = null;
                action1 = null;
                action2 = null;
                action3 = null;
                action4 = null;
                action5 = null;
                action6 = null;
                action7 = null;
                action8 = null;
            }
            // The font size stays an Integer, null when the view model or value is missing, and is
            // handed unchanged to AppUtils.setImageResourceOrClear.
            if ((dirty & 1538L) != 0L) {
                ObservableValue fontSizeValue = viewModel != null ? viewModel.getFontSize() : null;
                this.Q(1, fontSizeValue);
                fontSize = fontSizeValue != null ? (Integer) fontSizeValue.d() : null;
            } else {
                fontSize = null;
            }
            if ((dirty & 1540L) != 0L) {
                ObservableValue displayNameValue = viewModel != null ? viewModel.getDisplayName() : null;
                this.Q(2, displayNameValue);
                displayName = displayNameValue != null ? (String) displayNameValue.d() : null;
            } else {
                displayName = null;
            }
            // Unlike the font size, the zoom-level Integer is turned into an int through u_2.K,
            // and 0 is used when this block does not run.
            if ((dirty & 1544L) != 0L) {
                ObservableValue zoomLevelValue = viewModel != null ? viewModel.getZoomLevel() : null;
                this.Q(3, zoomLevelValue);
                zoomLevel = u_2.K(zoomLevelValue != null ? (Integer) zoomLevelValue.d() : null);
            } else {
                zoomLevel = 0;
            }
            if ((dirty & 1552L) != 0L) {
                ObservableValue userIdValue = viewModel != null ? viewModel.getUserId() : null;
                this.Q(4, userIdValue);
                userId = userIdValue != null ? (String) userIdValue.d() : null;
            } else {
                userId = null;
            }
            if (userNameDirty != 0L) {
                ObservableValue userNameValue = viewModel != null ? viewModel.getUserName() : null;
                this.Q(5, userNameValue);
                userName = userNameValue != null ? (String) userNameValue.d() : null;
            } else {
                userName = null;
            }
            // 1600 is 1536|64, and loggedOut is the negation of loggedIn. So the avatar and info
            // row always receive the opposite flag from the edit icon and location text.
            if ((dirty & 1600L) != 0L) {
                ObservableValue isLoggedInValue = viewModel != null ? viewModel.getLoggedIn() : null;
                this.Q(6, isLoggedInValue);
                loggedIn = u_2.L(isLoggedInValue != null ? (Boolean) isLoggedInValue.d() : null);
                loggedOut = !loggedIn;
            } else {
                loggedIn = false;
                loggedOut = false;
            }
            if ((dirty & 1664L) != 0L) {
                ObservableValue syncEnabledValue = viewModel != null ? viewModel.getSyncEnabled() : null;
                this.Q(7, syncEnabledValue);
                syncEnabled = u_2.L(syncEnabledValue != null ? (Boolean) syncEnabledValue.d() : null);
            } else {
                syncEnabled = false;
            }
            // The version value is cast to CharSequence, not String, and goes to titleText through
            // TextViewBindingAdapter.
            if ((dirty & 1792L) != 0L) {
                ObservableValue versionNameValue = viewModel != null ? viewModel.getVersionName() : null;
                this.Q(8, versionNameValue);
                versionName = versionNameValue != null ? (CharSequence) versionNameValue.d() : null;
            } else {
                versionName = null;
            }
        } else {
            header = null;
            action0 = null;
            action1 = null;
            action2 = null;
            action3 = null;
            action4 = null;
            action5 = null;
            action6 = null;
            action7 = null;
            action8 = null;
            fontSize = null;
            displayName = null;
            zoomLevel = 0;
            userId = null;
            userName = null;
            loggedIn = false;
            loggedOut = false;
            syncEnabled = false;
            notDesktop = false;
            versionName = null;
        }
        // The user-name string is the second argument to AppUtils.loadImage for the avatar, with
        // every later optional argument null.
        if (userNameDirty != 0L) {
            AppUtils.loadImage(this.avatar, userName, null, avatarPlaceholder, null, null, null, null, null, null, null, null);
        }
        if ((dirty & 1600L) != 0L) {
            ViewBindingAdapter.setVisible(this.avatar, loggedIn, null);
            ViewBindingAdapter.setVisible(this.editIcon, loggedOut, null);
            ViewBindingAdapter.setVisible(this.infoRow, loggedIn, null);
            ViewBindingAdapter.setVisible(this.locationText, loggedOut, null);
        }
        if ((dirty & 1538L) != 0L) {
            AppUtils.setImageResourceOrClear(this.shareIcon, fontSize);
        }
        // Actions are matched by position, not by row number: statsRow gets action5, actionRow1
        // gets action2, actionRow2 gets action1, actionRow5 gets action6, and contentLayout and
        // footerLayout get action7 and action8.
        if ((dirty & 1536L) != 0L) {
            ViewBindingAdapter.bindAction(this.moreIcon, null, header);
            ViewBindingAdapter.bindAction(this.nameRow, null, action0);
            ViewBindingAdapter.bindAction(this.statsRow, null, action5);
            ViewBindingAdapter.bindAction(this.actionRow1, null, action2);
            ViewBindingAdapter.bindAction(this.actionRow2, null, action1);
            ViewBindingAdapter.bindAction(this.actionRow3, null, action3);
            ViewBindingAdapter.bindAction(this.actionRow4, null, action4);
            ViewBindingAdapter.bindAction(this.actionRow5, null, action6);
            ViewBindingAdapter.bindAction(this.contentLayout, null, action7);
            ViewBindingAdapter.bindAction(this.footerLayout, null, action8);
        }
        // actionRow5 gets both a click action in the 1536 block and this desktop-mode flag, and
        // contentLayout likewise gets action7 plus the sync flag below. A change to the visibility
        // source rewrites only the flag.
        if ((dirty & 1537L) != 0L) {
            ViewBindingAdapter.setVisible(this.actionRow5, notDesktop, null);
            ViewBindingAdapter.setVisible(this.separatorView, notDesktop, null);
        }
        if ((dirty & 1664L) != 0L) {
            ViewBindingAdapter.setVisible(this.overlayView, syncEnabled, null);
            ViewBindingAdapter.setVisible(this.contentLayout, syncEnabled, null);
        }
        if ((dirty & 1540L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, displayName);
        }
        if ((dirty & 1552L) != 0L) {
            TextViewBindingAdapter.setText(this.bioText, userId);
        }
        if ((dirty & 1792L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, versionName);
        }
        // Runs for 1544 (1536|8); the int from u_2.K is passed straight to followersText.setText.
        if ((dirty & 1544L) != 0L) {
            this.followersText.setText(zoomLevel);
        }
    }

    static {
        viewIndexMap.put(2131362578, 22);
        viewIndexMap.put(2131364374, 23);
        viewIndexMap.put(2131363251, 24);
        viewIndexMap.put(2131364316, 25);
        viewIndexMap.put(2131364010, 26);
        viewIndexMap.put(2131364275, 27);
        viewIndexMap.put(2131364341, 28);
        viewIndexMap.put(2131363171, 29);
        viewIndexMap.put(2131363140, 30);
        viewIndexMap.put(2131364426, 31);
        viewIndexMap.put(2131362833, 32);
    }
}
