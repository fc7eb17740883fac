/*
 * Binds a title item to a text view. O() stores the item for variable id 1 and sets bit 0 of
 * dirtyFlags, and E() sets the flags to 2. w() takes and clears the flags under this object's
 * lock, then writes the item's title through TextBindingAdapter.setText outside the lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text.TextBindingAdapter;
import app.news.TitleItem;

public final class TitleTextBinding extends Logger2 {
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags;

   public TitleTextBinding(View root) {
      this(root, G0.u_2.G(root, 3, null, viewIds));
   }

   private TitleTextBinding(View root, Object[] views) {
      super(null, root, (TextView)views[1], (View)views[2]);
      this.dirtyFlags = -1L;
      ((LinearLayout)views[0]).setTag(null);
      this.titleView.setTag(null);
      this.N(root);
      this.E();
   }

   @Override
   public final boolean C() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void E() {
      synchronized(this) {
         // Overwrites rather than ORs, so a pending bit 0 is dropped here; w() still rebinds,
         // since 2 survives its mask of 3.
         this.dirtyFlags = 2L;
      }
      this.J();
   }

   @Override
   public final boolean H(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final boolean O(int variableId, Object value) {
      boolean handled = true;
      // Only variable id 1 is handled; any other id returns false and leaves item and flags
      // unchanged.
      if (1 == variableId) {
         this.item = (TitleItem)value;
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }
         this.q();
         this.J();
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void w() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Only bits 0 and 1 count. For example, flags 2 after E() with no item set leaves title
      // null, and setText below still runs with null.
      flags &= 3L;
      TitleItem titleItem = this.item;
      String title = null;
      if (flags != 0L && titleItem != null) {
         title = titleItem.getTitle();
      }

      if (flags != 0L) {
         TextBindingAdapter.setText(this.titleView, title);
      }
   }

   static {
      viewIds.put(2131364442, 2);
   }
}
