/*
 * Keeps a list card's views in step with its model through a bit set of pending updates. The
 * constructor takes the views from the object array for the chosen layout, then calls E. O, when a
 * model is assigned, and H, when an observable changes, OR bits into mDirtyFlags under the
 * object's lock, and C reports whether any bit is set. w takes and clears the bits, reads only the
 * model values whose bits are set, and updates only the views that depend on them.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;

import G0.u_2;
import app.base.BindingState;
import app.base.BindingState2;
import app.feed.DetailViewModel;
import app.feed.FileListHolder;
import app.search.EntityItem;
import app.util3.AppUtils;
import browse.BrowsePhotoState;
import focus.ViewBindingAdapter;
import format.ByteFormatter;
import app.widget.ObservableValue;
import androidx.databinding.adapters.TextViewBindingAdapter;

// One class serves two layouts; the variant picks the view mapping and the bound model.
public final class CardItemBinding extends u_2 {
  /**
   * The constructor treats 1 as the layout with an overlay and any other value as the other
   * layout. C, E, H, O and w treat 0 as the EntityItem path and take the DetailViewModel path for
   * any other value.
   */
  public int bindingVariant;
  /**
   * Guarded by synchronizing on this. On the EntityItem path, bits 1, 2, 4, 8 and 16 mark the url,
   * subtitle, title, genre and release-date observables (slots 0 to 4), 32 a new model and 64 a
   * full rebind. On the DetailViewModel path, 1, 2, 4 and 8 mark image URL, tint, overlay-hidden
   * and icon-visible (slots 0 to 3), 16 a new model and 32 a full rebind.
   */
  public long mDirtyFlags;
  public final LinearLayout rootLayout;
  public final TextView titleView;
  public final TextView subtitleView;
  public final ShapeableImageView imageView;
  public final AppCompatImageView iconView;
  /**
   * Holds the release-date TextView on the EntityItem path and the DetailViewModel set through O
   * on the other path, and w casts it accordingly.
   */
  public Object mData;
  public final AppCompatImageView actionView;
  /**
   * Holds the bound EntityItem on that path and the overlay View on the other path, so each cast
   * in w depends on the variant.
   */
  public Object mModel;

  public CardItemBinding( View root, int variant) {
    // The 8 or 7 passed to G is one more than the highest objArr index that the matching
    // constructor branch reads (7 or 6).
    this(root, variant, u_2.G(root, variant == 1 ? 8 : 7, null, null));
  }

  private CardItemBinding(View root, int variant, Object[] objArr) {
    // The 4 or 5 given to the super constructor equals the number of observable slots H accepts on
    // the matching path: 0 to 3 on the DetailViewModel path and 0 to 4 on the EntityItem path.
    super(root, variant == 1 ? 4 : 5, null);
    this.bindingVariant = variant;
    switch (variant) {
      case 1:
        ShapeableImageView image = (ShapeableImageView) objArr[2];
        AppCompatImageView action = (AppCompatImageView) objArr[6];
        TextView title = (TextView) objArr[4];
        TextView subtitle = (TextView) objArr[5];
        View overlay = (View) objArr[7];
        this.bindingVariant = 1;
        this.imageView = image;
        this.actionView = action;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.mModel = overlay;
        // -1 sets every bit while the views are tagged; E below replaces it with this path's
        // full-rebind bit, 32.
        this.mDirtyFlags = -1L;
        this.imageView.setTag(null);
        this.actionView.setTag(null);
        ((RelativeLayout) objArr[0]).setTag(null);
        this.rootLayout = (LinearLayout) objArr[1];
        this.rootLayout.setTag(null);
        this.iconView = (AppCompatImageView) objArr[3];
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        ((View) this.mModel).setTag(null);
        N(root);
        // E sets the full-rebind bit and calls J. Every mask w tests contains that bit, so the
        // first pass fills all views.
        E();
        return;
      default:
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) objArr[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) objArr[2];
        this.subtitleView.setTag(null);
        this.imageView = (ShapeableImageView) objArr[3];
        this.imageView.setTag(null);
        // iconView is stored as a ShapeableImageView on this layout, and the EntityItem path of w
        // casts it back to that type to load the url into it.
        this.iconView = (ShapeableImageView) objArr[4];
        this.iconView.setTag(null);
        TextView dataView = (TextView) objArr[5];
        // The TextView at index 5 is kept in mData, where w writes the release date.
        this.mData = dataView;
        dataView.setTag(null);
        this.actionView = (AppCompatImageView) objArr[6];
        this.actionView.setTag(null);
        N(root);
        E();
        return;
    }
  }

  /**
   * Returns true while any update is pending. Both branches read the same field under the same
   * lock.
   */
  @Override
  public final boolean C() {
    switch (this.bindingVariant) {
      case 0:
        synchronized (this) {
          if (this.mDirtyFlags != 0L) {
            return true;
          }
          return false;
        }
      default:
        synchronized (this) {
          if (this.mDirtyFlags != 0L) {
            return true;
          }
          return false;
        }
    }
  }

  /**
   * Replaces the flags with the full-rebind bit instead of ORing it in: 64 on the EntityItem path
   * and 32 otherwise. It then calls J. Every mask tested in w includes that bit.
   */
  @Override
  public final void E() {
    switch (this.bindingVariant) {
      case 0:
        synchronized (this) {
          this.mDirtyFlags = 64L;
        }
        J();
        return;
      default:
        synchronized (this) {
          this.mDirtyFlags = 32L;
        }
        J();
        return;
    }
  }

  /**
   * Maps observable slot n to dirty bit 1 << n (slot 3 sets 8) and returns true, but only when the
   * second argument is 0. A different second argument, or a slot outside 0 to 4 (0 to 3 on the
   * DetailViewModel path), returns false and leaves the flags unchanged. The object must be an
   * ObservableValue or the cast throws.
   */
  @Override
  public final boolean H(int localFieldId, int localFieldId2, Object object) {
    switch (this.bindingVariant) {
      case 0:
        switch (localFieldId) {
          case 0:
            ObservableValue localObservableValue = (ObservableValue) object;
            if (localFieldId2 == 0) {
              synchronized (this) {
                this.mDirtyFlags |= 1L;
              }
              return true;
            }
            return false;
          case 1:
            ObservableValue localObservableValue2 = (ObservableValue) object;
            if (localFieldId2 == 0) {
              synchronized (this) {
                this.mDirtyFlags |= 2L;
              }
              return true;
            }
            return false;
          case 2:
            ObservableValue localObservableValue3 = (ObservableValue) object;
            if (localFieldId2 == 0) {
              synchronized (this) {
                this.mDirtyFlags |= 4L;
              }
              return true;
            }
            return false;
          case 3:
            ObservableValue localObservableValue4 = (ObservableValue) object;
            if (localFieldId2 == 0) {
              synchronized (this) {
                this.mDirtyFlags |= 8L;
              }
              return true;
            }
            return false;
          case 4:
            ObservableValue localObservableValue5 = (ObservableValue) object;
            if (localFieldId2 == 0) {
              synchronized (this) {
                this.mDirtyFlags |= 16L;
              }
              return true;
            }
            return false;
          default:
            return false;
        }
      default:
        switch (localFieldId) {
          case 0:
            ObservableValue localObservableValue6 = (ObservableValue) object;
            if (localFieldId2 == 0) {
              synchronized (this) {
                this.mDirtyFlags |= 1L;
              }
              return true;
            }
            return false;
          case 1:
            ObservableValue localObservableValue7 = (ObservableValue) object;
            if (localFieldId2 == 0) {
              synchronized (this) {
                this.mDirtyFlags |= 2L;
              }
              return true;
            }
            return false;
          case 2:
            ObservableValue localObservableValue8 = (ObservableValue) object;
            if (localFieldId2 == 0) {
              synchronized (this) {
                this.mDirtyFlags |= 4L;
              }
              return true;
            }
            return false;
          case 3:
            ObservableValue localObservableValue9 = (ObservableValue) object;
            if (localFieldId2 == 0) {
              synchronized (this) {
                this.mDirtyFlags |= 8L;
              }
              return true;
            }
            return false;
          default:
            return false;
        }
    }
  }

  /**
   * Accepts only variable id 1. It stores the model (an EntityItem or a DetailViewModel, by path),
   * ORs in the new-model bit (32 or 16), then calls q and J. Any other id returns false with
   * nothing changed. A null model is stored as it is, and w then treats every value as null.
   */
  @Override
  public final boolean O(int i, Object obj) {
    boolean z = true;
    switch (this.bindingVariant) {
      case 0:
        if (1 == i) {
          this.mModel = (EntityItem) obj;
          synchronized (this) {
            this.mDirtyFlags |= 32L;
          }
          q();
          J();
        } else {
          return false;
        }
        return z;
      default:
        if (1 == i) {
          this.mData = (DetailViewModel) obj;
          synchronized (this) {
            this.mDirtyFlags |= 16L;
          }
          q();
          J();
        } else {
          return false;
        }
        return z;
    }
  }

  /**
   * Runs one pass over the pending updates for the current path.
   */
  @Override
  public final void w() {
    switch (this.bindingVariant) {
      case 0: {
        long dirtyFlags;
        synchronized (this) {
          // Copying and clearing under the lock means that a change H flags while the views are
          // being updated sets its bit again, so the next pass handles it.
          dirtyFlags = this.mDirtyFlags;
          this.mDirtyFlags = 0L;
        }
        EntityItem entityItem = (EntityItem) this.mModel;
        int placeholder;
        // Only the two image loads use the placeholder. Their masks, 0x68 and 0x61, both lie
        // inside 0x69, so wherever the placeholder is used it holds the resource id.
        if ((0x69L & dirtyFlags) != 0L) {
          placeholder = 2131232367;
        } else {
          placeholder = 0;
        }
        Object actionListener;
        Object clickListener;
        CharSequence subtitle;
        CharSequence title;
        boolean imageVisible;
        String releaseDate;
        String url;
        String genre;
        // 0x7F is the union of every bit on this path. With none set, every value stays null or
        // false.
        if ((0x7FL & dirtyFlags) != 0L) {
          if ((dirtyFlags & 0x60L) != 0L) {
            // The result's one listener opens its site; it has none for the action icon.
            if (entityItem != null) {
              actionListener = null;
              clickListener = entityItem.getClickListener();
            } else {
              clickListener = null;
              actionListener = null;
            }
          } else {
            clickListener = null;
            actionListener = null;
          }
          // Each observable is read when its own bit, the new-model bit 32 or the rebind bit 64 is
          // set. For example, a url change alone gives flags 0x01, which passes 0x61 but not 0x62,
          // 0x64, 0x68, 0x70 or 0x60.
          if ((dirtyFlags & 0x61L) != 0L) {
            ObservableValue urlValue;
            if (entityItem != null) {
              urlValue = entityItem.getUrl();
            } else {
              urlValue = null;
            }
            // Q receives the slot index whose H case sets this bit (url is slot 0, bit 1), even
            // when the value is null.
            Q(0, urlValue);
            if (urlValue != null) {
              url = (String) urlValue.d();
            } else {
              url = null;
            }
          } else {
            url = null;
          }
          if ((dirtyFlags & 0x62L) != 0L) {
            ObservableValue subtitleValue;
            if (entityItem != null) {
              subtitleValue = entityItem.getSubtitle();
            } else {
              subtitleValue = null;
            }
            Q(1, subtitleValue);
            if (subtitleValue != null) {
              subtitle = (CharSequence) subtitleValue.d();
            } else {
              subtitle = null;
            }
          } else {
            subtitle = null;
          }
          if ((dirtyFlags & 0x64L) != 0L) {
            ObservableValue titleValue;
            if (entityItem != null) {
              titleValue = entityItem.getTitle();
            } else {
              titleValue = null;
            }
            Q(2, titleValue);
            if (titleValue != null) {
              title = (CharSequence) titleValue.d();
            } else {
              title = null;
            }
          } else {
            title = null;
          }
          if ((dirtyFlags & 0x68L) != 0L) {
            ObservableValue genreValue;
            if (entityItem != null) {
              genreValue = entityItem.getGenre();
            } else {
              genreValue = null;
            }
            Q(3, genreValue);
            if (genreValue != null) {
              genre = (String) genreValue.d();
            } else {
              genre = null;
            }
            // The image view is visible only when the genre string is non-null and non-empty. The
            // same string is the image source passed to loadImage below.
            imageVisible = !TextUtils.isEmpty(genre);
          } else {
            imageVisible = false;
            genre = null;
          }
          if ((dirtyFlags & 0x70L) != 0L) {
            ObservableValue releaseDateValue;
            if (entityItem != null) {
              releaseDateValue = entityItem.getReleaseDate();
            } else {
              releaseDateValue = null;
            }
            Q(4, releaseDateValue);
            if (releaseDateValue != null) {
              releaseDate = (String) releaseDateValue.d();
            } else {
              releaseDate = null;
            }
          } else {
            releaseDate = null;
          }
        } else {
          releaseDate = null;
          imageVisible = false;
          clickListener = null;
          actionListener = null;
          title = null;
          subtitle = null;
          url = null;
          genre = null;
        }
        // Each view update is gated by the same mask as the value it uses, so a view whose inputs
        // did not change is left untouched.
        if ((dirtyFlags & 0x60L) != 0L) {
          ViewBindingAdapter.bindState(this.rootLayout, null, clickListener);
          ViewBindingAdapter.bindState(this.actionView, null, actionListener);
        }
        if ((0x64L & dirtyFlags) != 0L) {
          TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((0x62L & dirtyFlags) != 0L) {
          TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((0x68L & dirtyFlags) != 0L) {
          AppUtils.loadImage(this.imageView, genre, null, placeholder, null, null, null, null, null, null, null, null);
          ViewBindingAdapter.setVisible(this.imageView, imageVisible, null);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
          // The cast holds because the constructor stored a ShapeableImageView as iconView for
          // this layout.
          AppUtils.loadImage((ShapeableImageView) this.iconView, url, null, placeholder, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
          // On this path mData is the release-date TextView.
          TextViewBindingAdapter.setText((TextView) this.mData, releaseDate);
        }
        return;
      }
      default: {
        long dirtyFlags;
        synchronized (this) {
          dirtyFlags = this.mDirtyFlags;
          this.mDirtyFlags = 0L;
        }
        DetailViewModel viewModel = (DetailViewModel) this.mData;
        // 0x33 covers image URL (1), tint (2), new model (16) and rebind (32). The placeholder and
        // the image load share this mask, so the placeholder is the resource id whenever the load
        // runs.
        long imageFlags = 0x33L & dirtyFlags;
        int placeholder = imageFlags != 0L ? 2131231974 : 0;
        String name;
        BindingState2 state;
        BindingState items;
        String sizeText;
        boolean overlayVisible;
        boolean iconVisible;
        String imageUrl;
        Integer imageTint;
        if ((0x3FL & dirtyFlags) != 0L) {
          if (imageFlags != 0L) {
            ObservableValue imageUrlValue;
            ObservableValue imageTintValue;
            if (viewModel != null) {
              imageUrlValue = viewModel.getImageUrl();
              imageTintValue = viewModel.getImageTint();
            } else {
              imageTintValue = null;
              imageUrlValue = null;
            }
            // Both image observables are read under one mask, so a change to either one reloads
            // the image with both current values.
            Q(0, imageUrlValue);
            Q(1, imageTintValue);
            if (imageUrlValue != null) {
              imageUrl = (String) imageUrlValue.d();
            } else {
              imageUrl = null;
            }
            if (imageTintValue != null) {
              imageTint = (Integer) imageTintValue.d();
            } else {
              imageTint = null;
            }
          } else {
            imageTint = null;
            imageUrl = null;
          }
          // The file and the list holder are plain values, not observables. They are therefore
          // refreshed only on a new model or a full rebind (0x30).
          if ((dirtyFlags & 0x30L) != 0L) {
            BrowsePhotoState file;
            FileListHolder holder;
            if (viewModel != null) {
              file = viewModel.getFile();
              holder = viewModel.getListHolder();
            } else {
              file = null;
              holder = null;
            }
            long size;
            if (file != null) {
              size = file.getSize();
              name = file.getFileName();
            } else {
              // With no file the size is 0 and the name is null, and ByteFormatter.format still
              // receives 0.
              size = 0L;
              name = null;
            }
            if (holder != null) {
              state = holder.state;
              items = holder.items;
            } else {
              items = null;
              state = null;
            }
            sizeText = ByteFormatter.format(size);
          } else {
            name = null;
            sizeText = null;
            items = null;
            state = null;
          }
          if ((dirtyFlags & 0x34L) != 0L) {
            ObservableValue overlayHiddenValue;
            if (viewModel != null) {
              overlayHiddenValue = viewModel.getOverlayHidden();
            } else {
              overlayHiddenValue = null;
            }
            Q(2, overlayHiddenValue);
            // The overlay's visibility is the negation of L applied to the overlay-hidden value,
            // while the icon below uses L directly.
            overlayVisible = !u_2.L(overlayHiddenValue != null ? (Boolean) overlayHiddenValue.d() : null);
          } else {
            overlayVisible = false;
          }
          if ((dirtyFlags & 0x38L) != 0L) {
            ObservableValue iconVisibleValue;
            if (viewModel != null) {
              iconVisibleValue = viewModel.getIconVisible();
            } else {
              iconVisibleValue = null;
            }
            Q(3, iconVisibleValue);
            iconVisible = u_2.L(iconVisibleValue != null ? (Boolean) iconVisibleValue.d() : null);
          } else {
            iconVisible = false;
          }
        } else {
          iconVisible = false;
          name = null;
          sizeText = null;
          overlayVisible = false;
          items = null;
          state = null;
          imageUrl = null;
          imageTint = null;
        }
        if (imageFlags != 0L) {
          // Only this path passes a tint and Boolean.TRUE. The EntityItem path passes null in both
          // positions.
          AppUtils.loadImage(this.imageView, imageUrl, null, placeholder, null, null, imageTint, Boolean.TRUE, null, null, null, null);
        }
        if ((0x30L & dirtyFlags) != 0L) {
          // actionView, rootLayout and both texts all come from the file and the list holder, so
          // they share mask 0x30.
          ViewBindingAdapter.bindState2(this.actionView, state);
          ViewBindingAdapter.bindState(this.rootLayout, null, items);
          TextViewBindingAdapter.setText(this.titleView, name);
          TextViewBindingAdapter.setText(this.subtitleView, sizeText);
        }
        if ((0x38L & dirtyFlags) != 0L) {
          ViewBindingAdapter.setVisible(this.iconView, iconVisible, null);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
          // On this path mModel is the overlay View.
          ViewBindingAdapter.setVisible((View) this.mModel, overlayVisible, null);
        }
        return;
      }
    }
  }
}
