/*
 * Concrete ListSectionBinding that reads view slots from the root and hands four of them to the
 * superclass. It then clears the tag on the NestedScrollView in slot 0 and calls N(root), then
 * E(). The flag word validateTrackerConfigOnStart, used under this object's lock, is the only
 * state its overrides share, and no variable is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListBinding extends ListSectionBinding {
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long validateTrackerConfigOnStart;

   public ScrollListBinding(View root) {
      // No required-view check runs here, so the slots go straight to the private constructor.
      this(root, G0.u_2.G(root, 5, null, viewIds));
   }

   private ScrollListBinding(View root, Object[] views) {
      // Superclass order differs from slot order: slot 1 becomes viewDivider, while slots 2, 3 and
      // 4 become textTitle, recyclerItems and textEmpty.
      super(null, root, (TextView)views[2], (RecyclerView)views[3], (TextView)views[4], (View)views[1]);
      // Set before E(), which overwrites it with 1.
      this.validateTrackerConfigOnStart = -1L;
      ((NestedScrollView)views[0]).setTag(null);
      this.N(root);
      this.E();
   }

   @Override
   public final boolean C() {
      synchronized(this) {
         if (this.validateTrackerConfigOnStart == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void E() {
      synchronized(this) {
         this.validateTrackerConfigOnStart = 1L;
      }
      this.J();
   }

   @Override
   public final boolean H(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final boolean O(int variableId, Object value) {
      // Returns true for any variable id and keeps nothing.
      return true;
   }

   @Override
   public final void w() {
      // Clears the flag; no view changes.
      synchronized(this) {
         this.validateTrackerConfigOnStart = 0L;
      }
   }

   static {
      viewIds.put(2131364454, 1);
      viewIds.put(2131363833, 2);
      viewIds.put(2131363851, 3);
      viewIds.put(2131364331, 4);
   }
}
