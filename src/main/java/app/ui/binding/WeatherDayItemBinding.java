/*
 * Binds a PdfFileItem to a row of views and keeps the row in sync with three observables: the
 * item's selectedState, its checkedState and its parent's selectMode. Each of these sources owns
 * one bit of dirtyFlags (1, 2 and 4). Setting the item owns bit 8, and a full rebind owns bit 16.
 * H() routes each notification to its bit, and O() stores the item. w() takes and clears the flags
 * under the lock, then recomputes and writes only what the set bits cover. A lone checkedState
 * change therefore updates only the container's selected state.
 */
package app.ui.binding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;

import app.base.BindingState;
import app.base.BindingState2;
import app.browser.task.PdfFileItem;
import app.browser.task.PdfListViewModel;
import app.data.CallbackHub;
import app.widget.ObservableValue;
import focus.ViewBindingAdapter;

public final class WeatherDayItemBinding extends MediaItemBinding {
  public static final SparseIntArray VIEW_INDEX_MAP;

  public long dirtyFlags;

  public final FrameLayout cardLayout;

  public final LinearLayout contentLayout;

  static {
    VIEW_INDEX_MAP = new SparseIntArray();
    // Adds two more keys, with indexes 7 and 8, to the map that the public constructor passes with
    // the count 9 to G0.u_2.G.
    VIEW_INDEX_MAP.put(2131363206, 7);
    VIEW_INDEX_MAP.put(2131364436, 8);
  }

  public WeatherDayItemBinding(View view) {
    this(view, G0.u_2.G(view, 9, null, VIEW_INDEX_MAP));
  }

  private WeatherDayItemBinding(View view0, Object[] objs) {
    // The array slots are fixed by position: 5 and 6 are the image views, 3, 2 and 4 are the text
    // views, and 8 is the trailing view. Slot 0 holds the card layout and slot 1 the content
    // layout.
    super(null, view0, (AppCompatImageView)objs[5], (AppCompatImageView)objs[6], (TextView)objs[3], (TextView)objs[2], (TextView)objs[4], (View)objs[8]);
    ShapeableImageView shapeImage = (ShapeableImageView)objs[7];
    this.dirtyFlags = -1L;
    // Tags on the bound views are cleared before N(view0) and E(). E() ends the constructor by
    // marking bit 16 so that every value is bound.
    this.container.setTag(null);
    this.image.setTag(null);
    this.cardLayout = (FrameLayout)objs[0];
    this.cardLayout.setTag(null);
    this.contentLayout = (LinearLayout)objs[1];
    this.contentLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    ((TextView)this.badge).setTag(null);
    N(view0);
    E();
  }

  @Override
  public final boolean C() {
    synchronized(this) {
      if(this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void E() {
    synchronized(this) {
      // Bit 16 is in every mask that w() tests (31, 25, 26, 24 and 28), so a full rebind
      // recomputes and rewrites every value.
      this.dirtyFlags = 16L;
    }

    J();
  }

  @Override
  public final boolean H(int localFieldId, int fieldId, Object object) {
    // Local ids 0, 1 and 2 are the ids w() passes to Q() together with selectedState, checkedState
    // and selectMode. Any other id returns false.
    switch(localFieldId) {
      case 0: {
        return this.onChangeViewModelHiddenState(((ObservableValue)object), fieldId);
      }
      case 1: {
        return this.onChangeViewModelSelectedState(((ObservableValue)object), fieldId);
      }
      case 2: {
        return this.onChangeViewModelSelectMode(((ObservableValue)object), fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelHiddenState(ObservableValue value, int fieldId) {
    if(fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSelectedState(ObservableValue value, int fieldId) {
    if(fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSelectMode(ObservableValue value, int fieldId) {
    if(fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean O(int variableId, Object value) {
    // Only variable id 1 is accepted: it stores the item, sets bit 8, and calls q() and then J().
    // Any other id returns false and changes nothing.
    boolean flag = true;
    if(1 == variableId) {
      this.viewModel = (PdfFileItem)value;
      synchronized(this) {
        this.dirtyFlags |= 8L;
      }
      q();
      J();
    }
    else {
      flag = false;
    }
    return flag;
  }

  @Override
  public final void w() {
    long flags;
    synchronized(this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    PdfFileItem item = (PdfFileItem)this.viewModel;
    boolean imageVisible;
    SpannedString titleValue;
    String dateValue;
    String sizeValue;
    BindingState2 imageState;
    boolean selectMode;
    BindingState layoutState;
    boolean selected;
    // Mask 31 covers all five bits. Each inner test then combines bits 16 and 8 with the bit of
    // its own source; for example, 25 = 16 + 8 + 1 for selectedState.
    if((31L & flags) != 0L) {
      if((flags & 25L) != 0L) {
        // selectedState is registered under local id 0 before its value is read. A null item
        // passes null to both Q() and G0.u_2.L.
        ObservableValue hiddenState = item == null ? null : item.selectedState;
        this.Q(0, hiddenState);
        imageVisible = !G0.u_2.L(hiddenState == null ? null : ((Boolean)hiddenState.d()));
      }
      else {
        imageVisible = false;
      }
      if((flags & 26L) != 0L) {
        ObservableValue selectedState = item == null ? null : item.checkedState;
        this.Q(1, selectedState);
        selected = G0.u_2.L(selectedState == null ? null : ((Boolean)selectedState.d()));
      }
      else {
        selected = false;
      }
      // Bits 16 and 8 cover values read straight from the item: the three texts and the click
      // handler. The handler's second half becomes the image state and its first half the layout
      // state.
      if((flags & 24L) != 0L) {
        CallbackHub clickHandler;
        if(item != null) {
          clickHandler = item.getClickHandler();
          titleValue = item.getTitleText();
          dateValue = item.getDateText();
          sizeValue = item.getSizeText();
        }
        else {
          titleValue = null;
          dateValue = null;
          sizeValue = null;
          clickHandler = null;
        }
        if(clickHandler != null) {
          imageState = (BindingState2)clickHandler.second;
          layoutState = (BindingState)clickHandler.first;
        }
        else {
          imageState = null;
          layoutState = null;
        }
      }
      else {
        titleValue = null;
        dateValue = null;
        sizeValue = null;
        imageState = null;
        layoutState = null;
      }
      // selectMode comes from the parent PdfListViewModel, so a missing item or a missing parent
      // registers null under id 2.
      if((flags & 28L) != 0L) {
        PdfListViewModel listViewModel = item == null ? null : item.parent;
        ObservableValue selectModeValue = listViewModel == null ? null : listViewModel.selectMode;
        this.Q(2, selectModeValue);
        selectMode = G0.u_2.L(selectModeValue == null ? null : ((Boolean)selectModeValue.d()));
      }
      else {
        selectMode = false;
      }
    }
    else {
      selectMode = false;
      imageVisible = false;
      layoutState = null;
      titleValue = null;
      dateValue = null;
      sizeValue = null;
      imageState = null;
      selected = false;
    }
    // Each write uses the same mask that computed its value, so values left at their false or null
    // defaults are never written to a view.
    if((26L & flags) != 0L) {
      this.container.setSelected(selected);
    }
    if((28L & flags) != 0L) {
      ViewBindingAdapter.bindVisibility(this.container, selectMode, null);
    }
    if((25L & flags) != 0L) {
      ViewBindingAdapter.bindVisibility(this.image, imageVisible, null);
    }
    if((flags & 24L) != 0L) {
      ViewBindingAdapter.bindImage(this.image, imageState);
      ViewBindingAdapter.bindLayout(this.contentLayout, null, layoutState);
      // titleText receives the item's date text and subtitleText its title text. The badge, cast
      // to TextView, receives the size text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dateValue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, titleValue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView)this.badge, sizeValue);
    }
  }
}
