/*
 * Binds a received-message row. Setting variable 1 stores a MessageItem and marks it dirty. w
 * later copies its text into the title view and passes visibility values for the title and
 * subtitle. The dirty flags are read and written under the binding's lock.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import G0.u_2;
import app.ai.MessageItem;
import focus.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class LabelPairBindingImpl
  extends ItemAiChatReceiveBinding
{
  public MessageItem item;
  
  public long mDirtyFlags;
  
  public final FrameLayout root;
  
  public final AppCompatTextView subtitleText;
  
  public final AppCompatTextView titleText;
  
  public LabelPairBindingImpl(View view) {
    // Passes 3 to u_2.G with the view; the private constructor reads indexes 0, 1 and 2 of the
    // returned array.
    this(view, u_2.G(view, 3, null, null));
  }
  
  private LabelPairBindingImpl(View view, Object[] views) {
    super(view, 0, null);
    AppCompatTextView title = (AppCompatTextView)views[2];
    AppCompatTextView subtitle = (AppCompatTextView)views[1];
    this.titleText = title;
    this.subtitleText = subtitle;
    this.mDirtyFlags = -1L;
    FrameLayout frameLayout = (FrameLayout)views[0];
    this.root = frameLayout;
    frameLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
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
    // Only variable 1 is handled. Storing the item ORs in bit 1, so flags of 0 become 1. Other ids
    // return false and leave item unchanged.
    if (1 == variableId) {
      this.item = (MessageItem)value;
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
    MessageItem item = this.item;
    // Mask 3 covers the item bit (1) and the bit E sets (2). After construction the flags are 2
    // and 2 & 3 = 2, so the views are bound even while item is null, giving null text and hasText
    // false.
    long itemChanged = dirtyFlags & 3L;
    CharSequence text;
    boolean hasText;
    boolean hasSubtitle;
    if (itemChanged != 0L) {
      if (item != null) {
        text = item.text;
      } else {
        text = null;
      }
      boolean textEmpty = TextUtils.isEmpty(text);
      // isEmpty(null) is true, so hasSubtitle is always false and the subtitle is given null text.
      boolean subtitleEmpty = TextUtils.isEmpty(null);
      hasText = !textEmpty;
      hasSubtitle = !subtitleEmpty;
    } else {
      hasText = false;
      text = null;
      hasSubtitle = false;
    }
    if (itemChanged != 0L) {
      TextViewBindingAdapter.setText(this.titleText, text);
      ViewBindingAdapter.setVisible(this.titleText, hasText, null);
      TextViewBindingAdapter.setText(this.subtitleText, null);
      ViewBindingAdapter.setVisible(this.subtitleText, hasSubtitle, null);
    }
  }
}
