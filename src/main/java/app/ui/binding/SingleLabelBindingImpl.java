/*
 * Binds a sent-message row. Variable 1 stores a PendingItem, and w sets the title view's text from
 * it when the item bit or the bit set by E is present. The flags are read and written under the
 * binding's lock.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import G0.u_2;
import app.ai.PendingItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SingleLabelBindingImpl
  extends ItemAiChatSendBinding
{
  public PendingItem item;
  
  public long mDirtyFlags;
  
  public final FrameLayout root;
  
  public final AppCompatTextView titleText;
  
  public SingleLabelBindingImpl(View view) {
    // Passes 2 to u_2.G; the private constructor reads indexes 0 and 1 of the returned array.
    this(view, u_2.G(view, 2, null, null));
  }
  
  private SingleLabelBindingImpl(View view, Object[] views) {
    super(view, 0, null);
    AppCompatTextView appCompatTextView = (AppCompatTextView)views[1];
    this.titleText = appCompatTextView;
    this.mDirtyFlags = -1L;
    FrameLayout frameLayout = (FrameLayout)views[0];
    this.root = frameLayout;
    frameLayout.setTag(null);
    this.titleText.setTag(null);
    N(view);
    E();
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
    // Only variable 1 is accepted, and it ORs in bit 1 so the next w includes the item.
    if (1 == variableId) {
      this.item = (PendingItem)value;
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      } 
      q();
      J();
      handled = true;
    } else {
      handled = false;
    } 
    return handled;
  }
  
  @Override
  public final void w() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    PendingItem item = this.item;
    long itemChanged = dirtyFlags & 3L;
    // Text is null unless the mask hits and item is non-null. For example, after construction the
    // flags are 2 and 2 & 3 = 2, so with no item yet the title is set to null.
    String text = itemChanged != 0L && item != null ? item.text : null;
    if (itemChanged != 0L) {
      TextViewBindingAdapter.setText(this.titleText, text);
    }
  }
}
