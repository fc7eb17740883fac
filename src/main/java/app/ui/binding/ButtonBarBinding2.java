/*
 * Concrete binding over two buttons and a ConstraintLayout that binds no variables. Its only state
 * is one flag word, read and written under this object's lock, which E() sets, w() clears and C()
 * reports. The static table pairs four view ids with slots 1 to 4.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonBarBinding2 extends ButtonBarBindingBase {
   public static final SparseIntArray viewIds = new SparseIntArray();
   /**
    * Flag word: E() sets it to 1, w() resets it to 0, and C() returns true for any nonzero value.
    */
   public long buildSdkInt;

   @Override
   public final boolean C() {
      synchronized(this) {
         if (this.buildSdkInt == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void E() {
      synchronized(this) {
         this.buildSdkInt = 1L;
      }
      this.J();
   }

   @Override
   public final boolean H(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final boolean O(int variableId, Object value) {
      return true;
   }

   @Override
   public final void w() {
      synchronized(this) {
         this.buildSdkInt = 0L;
      }
   }

   public ButtonBarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton, ConstraintLayout layout) {
      super(bindingComponent, root, firstButton, secondButton, layout);
   }

   static {
      viewIds.put(2131363237, 1);
      viewIds.put(2131364374, 2);
      viewIds.put(2131362468, 3);
      viewIds.put(2131362477, 4);
   }
}
