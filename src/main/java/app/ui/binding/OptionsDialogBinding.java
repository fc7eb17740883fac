/*
 * Binds a dialog layout with two buttons, two text views, an image view, a frame and an included
 * child view whose required children are checked first. The public constructor sends the root and
 * viewIds through G0.u_2.G and checkRequiredViews. The private constructor then casts chosen slots
 * into the ActionDialogBinding2 fields, clears two tags and calls N(root), then E(). One flag
 * word, read and written under this object's lock, is the state that E(), w() and C() share.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class OptionsDialogBinding extends ActionDialogBinding2 {
   public static final SparseIntArray viewIds = new SparseIntArray();
   /**
    * Flag word: -1 when construction starts, 1 after E() and 0 after w(). C() treats any nonzero
    * value as pending.
    */
   public long loadUsageStatsLogFile;

   public OptionsDialogBinding(View root) {
      // A missing required child throws here, before the private constructor runs.
      this(root, checkRequiredViews(G0.u_2.G(root, 22, null, viewIds)));
   }

   private OptionsDialogBinding(View root, Object[] views) {
      // Arguments follow the superclass parameter order, not slot order: views[8] is the positive
      // button, views[20] the negative one, views[21] textTitle and views[9] textMessage.
      super(null, root, (Button)views[8], (Button)views[20], (ConstraintLayout)views[4], (ConstraintLayout)views[10], (FrameLayout)views[1], (AppCompatImageView)views[3], (TextView)views[21], (TextView)views[9]);
      this.loadUsageStatsLogFile = -1L;
      // Tags are cleared on the slot 1 frame and on the slot 0 root layout, which no field keeps.
      this.frameContainer.setTag(null);
      ((ConstraintLayout)views[0]).setTag(null);
      this.N(root);
      this.E();
   }

   // Checks that the included layout, when present, holds all of its required child views.
   private static Object[] checkRequiredViews(Object[] views) {
      // Slot 2 has no entry in viewIds; when it is null the check is skipped and the array is
      // returned as is.
      Object includedObject = views[2];
      if (includedObject != null) {
         View includedView = (View)includedObject;
         // The five child ids are checked in order, and only the first missing one is named. The
         // NullPointerException message is this prefix plus that id's full resource name.
         Object child = androidx.viewbinding.ViewBindings.findChildViewById(includedView, 2131361873);
         String message = "Missing required view with ID: ";
         String resourceName;
         if ((CardView)child == null) {
            resourceName = includedView.getResources().getResourceName(2131361873);
            message = message.concat(resourceName);
            throw new NullPointerException(message);
         } else if (androidx.viewbinding.ViewBindings.findChildViewById(includedView, 2131361882) == null) {
            resourceName = includedView.getResources().getResourceName(2131361882);
            message = message.concat(resourceName);
            throw new NullPointerException(message);
         } else if ((TextView)androidx.viewbinding.ViewBindings.findChildViewById(includedView, 2131361883) == null) {
            resourceName = includedView.getResources().getResourceName(2131361883);
            message = message.concat(resourceName);
            throw new NullPointerException(message);
         } else if ((CardView)androidx.viewbinding.ViewBindings.findChildViewById(includedView, 2131362663) == null) {
            resourceName = includedView.getResources().getResourceName(2131362663);
            message = message.concat(resourceName);
            throw new NullPointerException(message);
         } else if ((CardView)androidx.viewbinding.ViewBindings.findChildViewById(includedView, 2131362676) == null) {
            resourceName = includedView.getResources().getResourceName(2131362676);
            message = message.concat(resourceName);
            throw new NullPointerException(message);
         } else {
            RelativeLayout includedLayout = (RelativeLayout)includedView;
            // Returns the input array itself once all five children are found.
            return views;
         }
      } else {
         return views;
      }
   }

   /**
    * True while the flag is nonzero.
    */
   @Override
   public final boolean C() {
      synchronized(this) {
         if (this.loadUsageStatsLogFile == 0L) {
            return false;
         }
      }
      return true;
   }

   /**
    * Marks work as pending under the lock, then calls J() outside it.
    */
   @Override
   public final void E() {
      synchronized(this) {
         this.loadUsageStatsLogFile = 1L;
      }
      this.J();
   }

   @Override
   public final boolean H(int localFieldId, int fieldId, Object object) {
      return false;
   }

   /**
    * Accepts every variable id and stores nothing.
    */
   @Override
   public final boolean O(int variableId, Object value) {
      return true;
   }

   /**
    * Clears the flag without updating any view.
    */
   @Override
   public final void w() {
      synchronized(this) {
         this.loadUsageStatsLogFile = 0L;
      }
   }

   static {
      // Pairs ids with slots 3 to 21. Of these the constructor reads only 3, 4, 8, 9, 10, 20 and
      // 21, plus the unlisted slots 0 and 1.
      viewIds.put(2131363152, 3);
      viewIds.put(2131362546, 4);
      viewIds.put(2131363206, 5);
      viewIds.put(2131364374, 6);
      viewIds.put(2131363348, 7);
      viewIds.put(2131362492, 8);
      viewIds.put(2131364392, 9);
      viewIds.put(2131362547, 10);
      viewIds.put(2131364376, 11);
      viewIds.put(2131362526, 12);
      viewIds.put(2131362527, 13);
      viewIds.put(2131362528, 14);
      viewIds.put(2131362529, 15);
      viewIds.put(2131362530, 16);
      viewIds.put(2131362531, 17);
      viewIds.put(2131362532, 18);
      viewIds.put(2131363349, 19);
      viewIds.put(2131362493, 20);
      viewIds.put(2131364209, 21);
   }
}
