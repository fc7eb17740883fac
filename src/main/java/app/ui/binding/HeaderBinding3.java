/*
 * Shows a DetailViewModel's download record in a header: a title, the record's url as the
 * subtitle, and the model's action attached to the content layout. Setting the model through O
 * raises bit 1 in mDirtyFlags, and E raises bit 2. w takes and clears those bits under the object
 * lock and, if either was set, reads the model and writes all three views together. H raises
 * nothing, so changes inside the model reach the views only after O or E runs again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import app.text.TextBindingAdapter;
import G0.d_2;
import app.data.DownloadHistory;
import app.download4.DetailViewModel;
import app.base.BindingState;
import focus.ViewBindingAdapter;

public final class HeaderBinding3 extends HeaderBaseBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bit 1 means a new view model and bit 2 a full refresh; every read and write of it happens
    * inside synchronized(this).
    */
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131362704, 3);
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
         // Assigning instead of OR-ing drops a pending bit 1, which loses nothing because w treats
         // both bits the same way.
         this.mDirtyFlags = 2L;
      }
      this.J();
   }

   @Override
   public final boolean H(int rowID, int dirtyFlag, Object mObject) {
      return false;
   }

   @Override
   public final boolean O(int rowID, Object mObject) {
      // Only variable id 1 is accepted; the value must be a DetailViewModel or null, otherwise the
      // cast throws.
      if(1 == rowID) {
         this.viewModel = (DetailViewModel)mObject;
         synchronized(this) {
            this.mDirtyFlags |= 1L;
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
      // Reading and clearing in one locked step means a bit raised during the view updates below
      // stays set for the next pass instead of being wiped.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      DetailViewModel model = this.viewModel;
      // Mask 3 covers both bits. For example, after E the flags are 2, and 2 & 3 = 2, so the
      // header is rebound.
      long bindFlags = dirtyFlags & 3L;
      BindingState action;
      String title;
      String subtitle;
      if(bindFlags != 0L) {
         DownloadHistory details;
         // With no model, the action, title and subtitle all become null and are still written to
         // the views, which clears them.
         if(model != null) {
            action = model.action;
            details = model.details;
         } else {
            action = null;
            details = null;
         }
         if(details != null) {
            // A row the download itself wrote (FileRecordSaver) has no page name: its file's name shows.
            title = details.name.isEmpty() ? details.fileName : details.name;
            subtitle = details.url;
         } else {
            subtitle = null;
            title = null;
         }
      } else {
         action = null;
         subtitle = null;
         title = null;
      }
      if(bindFlags != 0L) {
         ViewBindingAdapter.setAction(this.contentLayout, null, action);
         TextBindingAdapter.setText(this.titleText, title);
         TextBindingAdapter.setText(this.subtitleText, subtitle);
      }
   }

   public HeaderBinding3(DataBindingComponent bindingComponent, View root, View includedView, ConstraintLayout layout, TextView titleView, TextView subtitleView) {
      super(bindingComponent, root, includedView, layout, titleView, subtitleView);
   }
}
