/*
 * Binding of a screen layout whose views are all held by ChatInputBinding. This subclass tracks a
 * dirty flag, accepts one variable without using it, and when binding runs it passes the work on
 * to an included layout's binding. A static table maps the layout's view ids to indexes 1 to 7.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewStubProxy;
import databind.BindingComponent;
import G0.u_2;
import app.home.background.StubSuspendAction;

public final class ScreenBindingImpl
  extends ChatInputBinding
{
  // Maps view ids of the layout to their binding index.
  public static final SparseIntArray sIdsToIndex;
  public long mDirtyFlags;
  
  static {
    SparseIntArray ids = new SparseIntArray();
    sIdsToIndex = ids;
    ids.put(2131362446, 1);
    sIdsToIndex.put(2131364487, 2);
    sIdsToIndex.put(2131364017, 3);
    sIdsToIndex.put(2131364426, 4);
    sIdsToIndex.put(2131362833, 5);
    sIdsToIndex.put(2131362704, 6);
    sIdsToIndex.put(2131364482, 7);
  }
  
  public ScreenBindingImpl(BindingComponent bindingComponent, View root, SettingsPanelBinding settingsPanel, ConstraintLayout constraintLayout, View firstView, RelativeLayout relativeLayout, FrameLayout firstFrame, View secondView, ViewStubProxy stub, FrameLayout secondFrame) {
    // Every argument is handed on to the superclass. mDirtyFlags keeps its default of 0 here, so C
    // reports false until E sets it to 2.
    super(bindingComponent, root, settingsPanel, constraintLayout, firstView, relativeLayout, firstFrame, secondView, stub, secondFrame);
  }
  
  @Override
  public final boolean C() {
    synchronized (this) {
      if (this.mDirtyFlags == 0L)
        return false;
    }
    return true;
  }
  
  @Override
  public final void E() {
    synchronized (this) {
      // 2 is the only bit this binding sets, and w clears it again.
      this.mDirtyFlags = 2L;
    }
    J();
  }
  
  @Override
  public final boolean H(int localFieldId, int fieldId, Object object) {
    return false;
  }
  
  @Override
  public final boolean O(int variableId, Object value) {
    boolean handled;
    // Any other variable id returns false.
    if (1 == variableId) {
      // The variable is accepted but not bound by this layout.
      StubSuspendAction action = (StubSuspendAction)value;
      handled = true;
    } else {
      handled = false;
    } 
    return handled;
  }
  
  @Override
  public final void w() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
    // Runs the pending bindings of the included layout, if it has been inflated.
    u_2 binding = (u_2)this.imageFooter.getBinding();
    if (binding != null)
      binding.x();
  }
}
