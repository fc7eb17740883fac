/*
 * Declares an overlay layout binding with a root ConstraintLayout, a content frame and five plain
 * views, all final and set once, plus a mutable NewsListViewModel field that the constructor
 * leaves null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.feed.NewsListViewModel;

public abstract class ToolbarOverlayBinding extends G0.u_2 {
   /**
    * Not final and not assigned by the constructor, so it stays null until set from outside.
    */
   public NewsListViewModel dataHolder;
   public final ConstraintLayout layoutRoot;
   public final FrameLayout frameContent;
   public final View viewSlot1;
   public final View viewSlot2;
   public final View viewSlot3;
   public final View viewSlot4;
   public final View viewSlot5;

   public ToolbarOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout layoutRoot, FrameLayout frameContent, View viewSlot1, View viewSlot2, View viewSlot3, View viewSlot4, View viewSlot5) {
      // Passes 6 to the base where the other abstract bindings in this package pass 0.
      super(root, 6, bindingComponent);
      this.layoutRoot = layoutRoot;
      this.frameContent = frameContent;
      this.viewSlot1 = viewSlot1;
      this.viewSlot2 = viewSlot2;
      this.viewSlot3 = viewSlot3;
      this.viewSlot4 = viewSlot4;
      this.viewSlot5 = viewSlot5;
   }

   /** The frame the page's overlay content is placed in. */
   public android.view.ViewGroup getOverlayView() {
      // Returns frameContent typed as ViewGroup, so callers see only the ViewGroup API.
      return frameContent;
   }
}
