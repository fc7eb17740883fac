/*
 * Binds a CategoryState to a selectable list item. The item shows an image and a title with a
 * click action, and a subtitle shown or hidden by the expanded state. It is marked selected when
 * its id equals the currently chosen id, and its start and end margins depend on its place in its
 * parent's list. O and H raise bits in mDirtyFlags, and E raises the refresh bit. w takes and
 * clears them, derives first and last positions into extra local bits, and writes only the views
 * whose masks match.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;
import app.text.TextBindingAdapter;
import format.ByteFormatter;
import app.base.BindingState;
import app.ui.CategoryState;
import app.ui.CategoryCallbacks;
import app.ui.WebStoreViewModel;
import app.util3.AppUtils;
import app.widget.DiffList;
import app.widget.ObservableValue;
import focus.ViewBindingAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectableItemBinding extends ItemBaseBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bits: 1 expanded state, 2 subtitle text, 4 chosen id and 8 parent's item list, each raised by
    * the H case of the same order. Bit 16 is a new model and 32 a full refresh. Bits 0x40 to 0x200
    * exist only inside w.
    */
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131362842, 5);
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
         // Every mask used in w (0x30, 0x31, 0x32, 0x34, 0x38) contains 32, so this refresh
         // recomputes and rewrites every view.
         this.mDirtyFlags = 32L;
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
         DiffList list = (DiffList)mObject;
         if(dirtyFlag == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 8L;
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
      if(1 == rowID) {
         // The value must be a CategoryState or null, or the cast throws; it is stored in the
         // inherited BaseViewModel field, which w casts back.
         this.viewModel = (CategoryState)mObject;
         synchronized(this) {
            this.mDirtyFlags |= 16L;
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
      // Taking and clearing in one locked step keeps any bit raised during the writes below for
      // the next pass.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      CategoryState state = (CategoryState)this.viewModel;
      int placeholder;
      BindingState action;
      boolean subtitleVisible;
      boolean isLast;
      boolean selected;
      String subtitle;
      boolean isFirst;
      String imageUrl;
      Function1<Boolean, Unit> onImageLoaded;
      String title;
      if((0x3fL & dirtyFlags) != 0L) {
         // The image, placeholder, image callback, title and click action depend only on the model
         // itself, so they are recomputed only for bit 16 or 32.
         if((dirtyFlags & 0x30L) != 0L) {
            CategoryCallbacks info;
            if(state != null) {
               imageUrl = state.getSubtitle();
               info = state.getCallbacks();
               onImageLoaded = (Function1<Boolean, Unit>) state.getOnToggle();
               title = state.getCategoryName();
               placeholder = state.getPlaceholder();
            } else {
               placeholder = 0;
               info = null;
               imageUrl = null;
               onImageLoaded = null;
               title = null;
            }
            action = info != null ? info.action : null;
         } else {
            placeholder = 0;
            action = null;
            imageUrl = null;
            onImageLoaded = null;
            title = null;
         }

         if((dirtyFlags & 0x31L) != 0L) {
            ObservableValue visibleSource;
            if(state != null) {
               visibleSource = state.getExpandedState();
            } else {
               visibleSource = null;
            }
            this.Q(0, visibleSource);
            subtitleVisible = u_2.L(visibleSource != null ? (Boolean)visibleSource.getValue() : null);
         } else {
            subtitleVisible = false;
         }

         // isLast starts true and is cleared only in the position branch when the index is not the
         // final one; every other path sets it false.
         isLast = true;
         if((dirtyFlags & 0x34L) != 0L) {
            long id;
            ObservableValue selectedSource;
            if(state != null) {
               id = state.getCategoryId();
               selectedSource = state.getDurationState();
            } else {
               id = 0L;
               selectedSource = null;
            }
            this.Q(2, selectedSource);
            Long selectedId;
            if(selectedSource != null) {
               selectedId = (Long)selectedSource.getValue();
            } else {
               selectedId = null;
            }
            // A null chosen id counts as 0, so with nothing chosen, an item whose id is 0 shows as
            // selected. For example, a chosen id of 7 and an item id of 7 give true, while a null
            // choice and an item id of 3 give false.
            selected = (selectedId == null ? 0L : selectedId.longValue()) == id;
         } else {
            selected = false;
         }

         if((dirtyFlags & 0x32L) != 0L) {
            ObservableValue subtitleSource;
            if(state != null) {
               subtitleSource = state.getInitialState();
            } else {
               subtitleSource = null;
            }
            this.Q(1, subtitleSource);
            if(subtitleSource != null) {
               subtitle = (String)subtitleSource.getValue();
            } else {
               subtitle = null;
            }
         } else {
            subtitle = null;
         }

         long positionFlags = dirtyFlags & 0x38L;
         // The position group reruns when the parent's list changes, the model changes or a
         // refresh is requested.
         if(positionFlags != 0L) {
            WebStoreViewModel parent;
            int position;
            if(state != null) {
               position = state.getIndex();
               parent = state.getParent();
            } else {
               position = 0;
               parent = null;
            }
            isFirst = position == 0;
            // 0x80 / 0x40: first item or not
            if(positionFlags != 0L) {
               if(isFirst) {
                  dirtyFlags |= 0x80L;
               } else {
                  dirtyFlags |= 0x40L;
               }
            }
            DiffList items;
            if(parent != null) {
               items = parent.getItemList();
            } else {
               items = null;
            }
            this.R(3, items);
            // The last index is size − 1. With three items, position 2 is last; with a null list
            // the size is 0, the target is −1, and no item is last.
            if(position != (items != null ? items.size() : 0) - 1) {
               isLast = false;
            }
            // 0x200 / 0x100: last item or not
            if((dirtyFlags & 0x38L) != 0L) {
               dirtyFlags |= isLast ? 512L : 256L;
            }
         } else {
            isLast = false;
            isFirst = false;
         }
      } else {
         action = null;
         isLast = false;
         title = null;
         isFirst = false;
         selected = false;
         subtitle = null;
         subtitleVisible = false;
         placeholder = 0;
         imageUrl = null;
         onImageLoaded = null;
      }

      // 0x40 marks a non-first item, which gets the small padding as its start margin. 0x280
      // covers first (0x80) or last (0x200), which use the full padding. These bits exist only
      // when the position branch ran in this pass.
      int itemSpacing = (0x40L & dirtyFlags) != 0L && state != null ? state.getPaddingSmall() : 0;
      int edgeSpacing;
      if((dirtyFlags & 0x280L) != 0L && state != null) {
         edgeSpacing = state.getPadding();
      } else {
         edgeSpacing = 0;
      }
      long positionFlags = dirtyFlags & 0x38L;
      int endSpacing;
      int startSpacing;
      if(positionFlags != 0L) {
         // For three items: position 0 gets start = padding and end = 0; position 1 gets start =
         // small padding and end = 0; position 2 gets start = small padding and end = padding. A
         // single item is both first and last, so both of its margins equal the padding.
         endSpacing = isLast ? edgeSpacing : 0;
         startSpacing = isFirst ? edgeSpacing : itemSpacing;
      } else {
         startSpacing = 0;
         endSpacing = 0;
      }

      if((dirtyFlags & 0x30L) != 0L) {
         // The ShapeableImageView and LinearLayout casts depend on the constructor below.
         AppUtils.loadImage((ShapeableImageView)this.imageView, imageUrl, null, placeholder, null, null, null, null, null, null, null, (Function1) onImageLoaded);
         ViewBindingAdapter.setAction((LinearLayout)this.footerView, null, action);
         TextBindingAdapter.setText(this.titleText, title);
      }
      if((0x34L & dirtyFlags) != 0L) {
         ((LinearLayout)this.footerView).setSelected(selected);
         this.titleText.setSelected(selected);
      }
      if(positionFlags != 0L) {
         ByteFormatter.setMargins((LinearLayout)this.footerView, startSpacing, endSpacing, null, null);
      }
      if((0x32L & dirtyFlags) != 0L) {
         TextBindingAdapter.setText(this.subtitleText, subtitle);
      }
      if((dirtyFlags & 0x31L) != 0L) {
         ViewBindingAdapter.setVisible(this.subtitleText, subtitleVisible, null);
      }
   }

   /**
    * Uses the ItemBaseBinding constructor that takes a FrameLayout, a ShapeableImageView and a
    * LinearLayout, which the casts in w rely on.
    */
   public SelectableItemBinding(DataBindingComponent bindingComponent, View root, FrameLayout containerLayout, ShapeableImageView image, LinearLayout itemLayout, TextView titleView, TextView subtitleView) {
      super(bindingComponent, root, containerLayout, image, itemLayout, titleView, subtitleView);
   }
}
