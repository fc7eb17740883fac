/*
 * Binds a TrackViewModel to a track row: title and cover actions, a time label, an avatar image, a
 * nested item list, and author, duration, status and count texts. The constructor maps ten views
 * from an indexed array and calls E, which sets the refresh bit. O stores a new model, and H
 * raises one bit for each observed source that reports a change. w takes and clears those bits,
 * recomputes only the value groups whose mask shares a bit with them, then writes only the
 * matching views, so one changed source leads to one small update.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import G0.u_2;
import app.text.TextBindingAdapter;
import app.download.PlaybackTime;
import app.download.TrackViewModel;
import app.base.BindingState;
import app.util3.AppUtils;
import app.widget.DiffList;
import app.widget.ObservableValue;
import focus.RecyclerBindingAdapter;
import focus.ViewBindingAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class MediaItemBinding2 extends u_2 {
   public static final int NO_ID = 0;
   public TrackViewModel viewModel;
   public final TextView titleText;
   public final AppCompatImageView coverImage;
   public final ShapeableImageView avatarImage;
   public final RecyclerView itemList;
   public final TextView subtitleText;
   public final TextView authorText;
   public final TextView durationText;
   public final TextView statusText;
   public final TextView countText;
   /**
    * Bits: 1 count, 2 avatar, 4 status, 8 author, 16 item list and 32 duration, each raised by the
    * H case of the same order. Bit 64 is a new model and 128 a full refresh. Each view group tests
    * its own bit together with 64 and 128, for instance 0xc4 for status.
    */
   public long mDirtyFlags;

   public MediaItemBinding2(View root) {
      // The array must hold entries 0 to 9, since the private constructor casts each of them to a
      // specific view type; a view of the wrong type throws ClassCastException.
      this(root, u_2.G(root, 10, null, null));
   }

   // The views are mapped before the base constructor runs.
   private MediaItemBinding2(View root, Object[] bindings) {
      super(root, 6, null);
      // Index map: 0 root LinearLayout, 1 count, 2 avatar, 3 subtitle, 4 author, 5 cover, 6
      // status, 7 duration, 8 item list, 9 title.
      TextView titleView = (TextView)bindings[9];
      AppCompatImageView coverView = (AppCompatImageView)bindings[5];
      ShapeableImageView avatarView = (ShapeableImageView)bindings[2];
      RecyclerView listView = (RecyclerView)bindings[8];
      TextView subtitleView = (TextView)bindings[3];
      TextView authorView = (TextView)bindings[4];
      TextView durationView = (TextView)bindings[7];
      TextView statusView = (TextView)bindings[6];
      TextView countView = (TextView)bindings[1];
      this.titleText = titleView;
      this.coverImage = coverView;
      this.avatarImage = avatarView;
      this.itemList = listView;
      this.subtitleText = subtitleView;
      this.authorText = authorView;
      this.durationText = durationView;
      this.statusText = statusView;
      this.countText = countView;
      // All bits set, so C reports pending work before the first bind.
      this.mDirtyFlags = -1L;
      this.titleText.setTag(null);
      this.coverImage.setTag(null);
      this.avatarImage.setTag(null);
      ((LinearLayout)bindings[0]).setTag(null);
      this.itemList.setTag(null);
      this.subtitleText.setTag(null);
      this.authorText.setTag(null);
      this.durationText.setTag(null);
      this.statusText.setTag(null);
      this.countText.setTag(null);
      this.N(root);
      // E replaces the all-ones value with only the refresh bit, which every view group's mask
      // contains.
      this.E();
   }

   @Override
   public final boolean C() {
      synchronized(this) {
         if(this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void E() {
      synchronized(this) {
         this.mDirtyFlags = 128L;
      }
      this.J();
   }

   @Override
   public final boolean H(int rowID, int dirtyFlag, Object mObject) {
      boolean changed = false;
      switch(rowID) {
      case 0: {
         ObservableValue value = (ObservableValue)mObject;
         if(dirtyFlag == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 1L;
               changed = true;
            }
         }
         return changed;
      }
      case 1: {
         ObservableValue value = (ObservableValue)mObject;
         if(dirtyFlag == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }
      case 2: {
         ObservableValue value = (ObservableValue)mObject;
         if(dirtyFlag == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 4L;
               changed = true;
            }
         }
         return changed;
      }
      case 3: {
         ObservableValue value = (ObservableValue)mObject;
         if(dirtyFlag == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 8L;
               changed = true;
            }
         }
         return changed;
      }
      case 4: {
         DiffList list = (DiffList)mObject;
         if(dirtyFlag == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 16L;
               changed = true;
            }
         }
         return changed;
      }
      case 5: {
         ObservableValue value = (ObservableValue)mObject;
         if(dirtyFlag == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 32L;
               changed = true;
            }
         }
         return changed;
      }
      default:
         return false;
      }
   }

   @Override
   public final boolean O(int rowID, Object mObject) {
      // Only variable id 1 is accepted; the value must be a TrackViewModel or null, otherwise the
      // cast throws.
      if(1 == rowID) {
         this.viewModel = (TrackViewModel)mObject;
         synchronized(this) {
            this.mDirtyFlags |= 64L;
         }
         this.q();
         this.J();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void w() {
      long dirtyFlags;
      // Taking and clearing in one locked step keeps any bit raised during the view writes below
      // for the next pass.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      TrackViewModel model = this.viewModel;
      long avatarFlags = dirtyFlags & 0xc2L;
      // The placeholder is nonzero only when the avatar group runs, which is also the only case in
      // which the image load below happens.
      int avatarPlaceholder = avatarFlags != 0L ? 2131231973 : 0;
      int avatarSize;
      BindingState titleAction;
      ItemBinding itemBinding;
      String authorValue;
      String durationValue;
      DiffList items;
      boolean timeVisible;
      Object avatar;
      BindingState coverAction;
      boolean durationVisible;
      String countValue;
      boolean listVisible;
      String timeValue;
      Drawable durationBackground;
      boolean statusVisible;
      String statusValue;
      // 0xff covers all eight stored bits; with none set, every value keeps its default and no
      // view is written.
      if((0xffL & dirtyFlags) != 0L) {
         if(avatarFlags != 0L) {
            ObservableValue avatarSource;
            if(model != null) {
               avatarSize = model.getAvatarSize();
               avatarSource = model.getAvatar();
            } else {
               avatarSize = 0;
               avatarSource = null;
            }
            // The row number passed to Q matches the H case that raises this group's bit, here 1
            // for bit 2; the count, status, author, list and duration groups follow the same
            // pairing.
            this.Q(1, avatarSource);
            if(avatarSource != null) {
               avatar = avatarSource.getValue();
            } else {
               avatar = null;
            }
         } else {
            avatarSize = 0;
            avatar = null;
         }

         if((dirtyFlags & 0xc0L) != 0L) {
            PlaybackTime playbackTime;
            if(model != null) {
               timeValue = model.getTimeText();
               playbackTime = model.getPlaybackTime();
            } else {
               timeValue = null;
               playbackTime = null;
            }
            // A time of exactly "00:00" hides the subtitle. A null time is not treated as zero, so
            // a subtitle with no text still counts as visible.
            boolean zeroTime = timeValue != null ? timeValue.equals("00:00") : false;
            if(playbackTime != null) {
               // Both actions come from the PlaybackTime object; without one, the title and the
               // cover both get null actions.
               titleAction = playbackTime.titleAction;
               coverAction = playbackTime.coverAction;
            } else {
               coverAction = null;
               titleAction = null;
            }
            timeVisible = !zeroTime;
         } else {
            timeVisible = false;
            timeValue = null;
            coverAction = null;
            titleAction = null;
         }

         if((dirtyFlags & 0xc1L) != 0L) {
            ObservableValue countSource;
            if(model != null) {
               countSource = model.getCountText();
            } else {
               countSource = null;
            }
            this.Q(0, countSource);
            if(countSource != null) {
               countValue = (String)countSource.getValue();
            } else {
               countValue = null;
            }
         } else {
            countValue = null;
         }

         long listFlags = dirtyFlags & 0xd0L;
         if(listFlags != 0L) {
            if(model != null) {
               itemBinding = model.getItemBinding();
               items = model.getItems();
            } else {
               items = null;
               itemBinding = null;
            }
            this.R(4, items);
            // The list shows only with two or more items. A null list counts as size 0 and a
            // single item as size 1, and both are hidden.
            listVisible = (items != null ? items.size() : 0) > 1;
            if(listFlags != 0L) {
               // These bits go only into the local copy after mDirtyFlags was cleared, and no
               // later mask includes 256 or 512, so they change no other step.
               dirtyFlags |= listVisible ? 512L : 256L;
            }
            // One of two drawables is chosen for the duration label according to listVisible, and
            // it is loaded with the duration label's own context.
            durationBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.durationText.getContext(), listVisible ? 2131231684 : 2131231683);
         } else {
            listVisible = false;
            durationBackground = null;
            items = null;
            itemBinding = null;
         }

         if((dirtyFlags & 0xc4L) != 0L) {
            ObservableValue statusSource;
            if(model != null) {
               statusSource = model.getStatusText();
            } else {
               statusSource = null;
            }
            this.Q(2, statusSource);
            if(statusSource != null) {
               statusValue = (String)statusSource.getValue();
            } else {
               statusValue = null;
            }
            // Status shows only when its text is non-null and non-empty; the duration check below
            // works the same way.
            statusVisible = (statusValue != null ? statusValue.length() : 0) > 0;
         } else {
            statusValue = null;
            statusVisible = false;
         }

         if((dirtyFlags & 0xc8L) != 0L) {
            ObservableValue authorSource;
            if(model != null) {
               authorSource = model.getAuthorText();
            } else {
               authorSource = null;
            }
            this.Q(3, authorSource);
            if(authorSource != null) {
               authorValue = (String)authorSource.getValue();
            } else {
               authorValue = null;
            }
         } else {
            authorValue = null;
         }

         if((dirtyFlags & 0xe0L) != 0L) {
            ObservableValue durationSource;
            if(model != null) {
               durationSource = model.getDurationText();
            } else {
               durationSource = null;
            }
            this.Q(5, durationSource);
            if(durationSource != null) {
               durationValue = (String)durationSource.getValue();
            } else {
               durationValue = null;
            }
            durationVisible = (durationValue != null ? durationValue.length() : 0) > 0;
         } else {
            durationValue = null;
            durationVisible = false;
         }
      } else {
         // Reached only when no bit is set, in which case every write block below is skipped too.
         durationValue = null;
         authorValue = null;
         statusValue = null;
         durationBackground = null;
         listVisible = false;
         avatarSize = 0;
         timeVisible = false;
         durationVisible = false;
         statusVisible = false;
         coverAction = null;
         titleAction = null;
         timeValue = null;
         countValue = null;
         items = null;
         itemBinding = null;
         avatar = null;
      }

      // Each write block uses the same mask as its compute block, so a view is written only with
      // freshly computed values. For example, flags of 4 after a status change match only 0xc4
      // here, which updates just the status text and its visibility.
      if((dirtyFlags & 0xc0L) != 0L) {
         ViewBindingAdapter.setAction(this.titleText, null, titleAction);
         ViewBindingAdapter.setAction(this.coverImage, null, coverAction);
         TextBindingAdapter.setText(this.subtitleText, timeValue);
         ViewBindingAdapter.setVisible(this.subtitleText, timeVisible, null);
      }
      if((0xc2L & dirtyFlags) != 0L) {
         // The avatar is passed on as an untyped Object, because the source's value is read
         // without a cast.
         AppUtils.loadImage(this.avatarImage, avatar, null, avatarPlaceholder, null, null, null, Boolean.TRUE, avatarSize, avatarSize, null, null);
      }
      // The items, their item binding, the list's visibility and the duration background share the
      // 0xd0 mask because all four depend on the same list.
      if((dirtyFlags & 0xd0L) != 0L) {
         RecyclerBindingAdapter.setItems(this.itemList, itemBinding, items, null, null, null, null, null, null, null, null);
         ViewBindingAdapter.setVisible(this.itemList, listVisible, null);
         this.durationText.setBackground(durationBackground);
      }
      if((0xc8L & dirtyFlags) != 0L) {
         TextBindingAdapter.setText(this.authorText, authorValue);
      }
      if((0xe0L & dirtyFlags) != 0L) {
         TextBindingAdapter.setText(this.durationText, durationValue);
         ViewBindingAdapter.setVisible(this.durationText, durationVisible, null);
      }
      if((dirtyFlags & 0xc4L) != 0L) {
         TextBindingAdapter.setText(this.statusText, statusValue);
         ViewBindingAdapter.setVisible(this.statusText, statusVisible, null);
      }
      if((dirtyFlags & 0xc1L) != 0L) {
         TextBindingAdapter.setText(this.countText, countValue);
      }
   }

    /** Inflates dialog_download_tip and binds it. */
    public static MediaItemBinding2 inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Goes through androidx DataBindingUtil with the given parent and attach flag; the
     * one-argument overload passes no parent and false.
     */
    public static MediaItemBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_download_tip, parent, attachToParent);
    }
}
