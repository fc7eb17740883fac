/*
 * One binding class serves four small row layouts, chosen by mVariant: 0 binds a RecyclerView to a
 * PeopleAlsoLikeItem's adapter and list, 1 puts a HistoryItem's entity text and menu state on a
 * TextView, 2 passes a CountState's count to a View, and 3 sets a DateItem's date text on a
 * TextView. Each variant uses mBoundView and mBoundSecondary differently, one holding the target
 * view and the other the bound item. Changes travel as dirty bits in mDirtyFlags: O and H raise
 * bits, C reports whether any remain, and w takes and clears them before writing to the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BindingState;
import app.search.PeopleAlsoLikeItem;
import app.feed.DateItem;
import focus.RecyclerBindingAdapter;
import focus.ViewBindingAdapter;
import format.ByteFormatter;
import search.HistoryItem;
import search.ItemMenuHolder;
import app.text.TextBindingAdapter;
import app.ui.CountState;
import app.widget.DiffList;
import app.widget.ObservableValue;

public final class ContentStateBinding extends G0.u_2 {
  /**
   * Selects the branch taken by every switch in this class; the constructor stores it before E
   * runs, because E reads it.
   */
  public int mVariant;
  /**
   * Dirty bits, always read and written under synchronized (this). In variants 0, 2 and 3, 0x1
   * marks an observed-value change, 0x2 a new item and 0x4 a full refresh. In variant 1, 0x1 marks
   * a new item and 0x2 a full refresh.
   */
  public long mDirtyFlags;
  /**
   * Holds the bound item in variants 1 and 2 (HistoryItem, CountState) and the target view in
   * variants 0 and 3; mBoundView holds the other half of the pair.
   */
  public Object mBoundSecondary;
  public Object mBoundView;

  public ContentStateBinding(final View root, final int variant) {
    // Variant 1 passes 0 to the superclass and the others pass 1; variant 1 is also the one
    // variant whose H never reports a field change.
    super(root, variant != 1 ? 1 : 0, null);
    mVariant = variant;
    switch (variant) {
      case 1: {
        // Each branch asks G for a two-element array: element 0 is cast to the root LinearLayout
        // and element 1 to the variant's target view.
        final Object[] views = G0.u_2.G(root, 2, null, null);
        final TextView view = (TextView)views[1];
        mVariant = 1;
        mBoundView = view;
        // The -1 does not survive the constructor: E, called at the end of the branch, overwrites
        // it with the variant's full-refresh bit.
        mDirtyFlags = -1L;
        ((LinearLayout)views[0]).setTag(null);
        ((TextView)mBoundView).setTag(null);
        N(root);
        E();
        break;
      }
      case 2: {
        final Object[] views2 = G0.u_2.G(root, 2, null, null);
        final View view2 = (View)views2[1];
        mVariant = 2;
        mBoundView = view2;
        mDirtyFlags = -1L;
        ((View)mBoundView).setTag(null);
        ((LinearLayout)views2[0]).setTag(null);
        N(root);
        E();
        break;
      }
      case 3: {
        final Object[] views3 = G0.u_2.G(root, 2, null, null);
        mDirtyFlags = -1L;
        ((LinearLayout)views3[0]).setTag(null);
        final View view3 = (TextView)views3[1];
        mBoundSecondary = view3;
        view3.setTag(null);
        N(root);
        E();
        break;
      }
      default: {
        final Object[] views4 = G0.u_2.G(root, 2, null, null);
        mDirtyFlags = -1L;
        ((LinearLayout)views4[0]).setTag(null);
        final View view4 = (RecyclerView)views4[1];
        mBoundSecondary = view4;
        view4.setTag(null);
        N(root);
        E();
        break;
      }
    }
  }

  @Override
  public boolean C() {
    // All four branches run the same test: any bit left in mDirtyFlags means a pending binding.
    switch (mVariant) {
      case 0: {
        synchronized (this) { return mDirtyFlags != 0; }
      }
      case 1: {
        synchronized (this) { return mDirtyFlags != 0; }
      }
      case 2: {
        synchronized (this) { return mDirtyFlags != 0; }
      }
      default: {
        synchronized (this) { return mDirtyFlags != 0; }
      }
    }
  }

  @Override
  public void E() {
    // E overwrites rather than ORs, so any earlier bits are replaced by the single full-refresh
    // bit. That bit lies inside every mask w tests: 0x4 within 0x7, and 0x2 within 0x3 for variant
    // 1.
    switch (mVariant) {
      case 0: {
        synchronized (this) { mDirtyFlags = 4L; }
        J();
        break;
      }
      case 1: {
        synchronized (this) { mDirtyFlags = 2L; }
        J();
        break;
      }
      case 2: {
        synchronized (this) { mDirtyFlags = 4L; }
        J();
        break;
      }
      default: {
        synchronized (this) { mDirtyFlags = 4L; }
        J();
        break;
      }
    }
  }

  @Override
  public boolean H(final int localFieldId, final int fieldId, final Object object) {
    // Local field id 0 is the only observed slot in variants 0, 2 and 3, and its type follows the
    // variant: a DiffList for 0, an ObservableValue otherwise. Variant 1 observes nothing.
    switch (mVariant) {
      case 0: {
        switch (localFieldId) {
          case 0: {
            return onChangeItemList((DiffList)object, fieldId);
          }
          default: {
            return false;
          }
        }
      }
      case 1: {
        return false;
      }
      case 2: {
        switch (localFieldId) {
          case 0: {
            return onChangeCount((ObservableValue)object, fieldId);
          }
          default: {
            return false;
          }
        }
      }
      default: {
        switch (localFieldId) {
          case 0: {
            return onChangeDateText((ObservableValue)object, fieldId);
          }
          default: {
            return false;
          }
        }
      }
    }
  }

  private boolean onChangeItemList(final DiffList diffList, final int index) {
    // Only fieldId 0 counts as a change; any other id leaves the flags untouched and returns
    // false.
    if (index != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  private boolean onChangeCount(final ObservableValue observableValue, final int index) {
    if (index != 0) {
      return false;
    }
    synchronized (this) {
      // Both ObservableValue handlers raise the same 0x1 bit as the list handler, because each
      // variant observes just one field.
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  private boolean onChangeDateText(final ObservableValue observableValue, final int index) {
    if (index != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public boolean O(final int variableId, final Object variable) {
    // Only variableId 1 is accepted. The cast must match the variant (0 a PeopleAlsoLikeItem, 1 a
    // HistoryItem, 2 a CountState, 3 a DateItem), or a ClassCastException is thrown before any
    // flag changes.
    boolean variableSet = true;
    switch (mVariant) {
      case 0: {
        if (1 == variableId) {
          mBoundView = (PeopleAlsoLikeItem)variable;
          synchronized (this) {
            mDirtyFlags |= 0x2L;
          }
          q();
          J();
        }
        else {
          variableSet = false;
        }
        return variableSet;
      }
      case 1: {
        if (1 == variableId) {
          mBoundSecondary = (HistoryItem)variable;
          // Variant 1 has no observed field, so its item takes bit 0x1 and its full refresh is
          // 0x2.
          synchronized (this) {
            mDirtyFlags |= 0x1L;
          }
          q();
          J();
        }
        else {
          variableSet = false;
        }
        return variableSet;
      }
      case 2: {
        if (1 == variableId) {
          mBoundSecondary = (CountState)variable;
          synchronized (this) {
            mDirtyFlags |= 0x2L;
          }
          q();
          J();
        }
        else {
          variableSet = false;
        }
        return variableSet;
      }
      default: {
        if (1 == variableId) {
          mBoundView = (DateItem)variable;
          synchronized (this) {
            mDirtyFlags |= 0x2L;
          }
          q();
          J();
        }
        else {
          variableSet = false;
        }
        return variableSet;
      }
    }
  }

  @Override
  public void w() {
    switch (mVariant) {
      case 0: {
        long dirtyFlags;
        synchronized (this) {
          // Flags are copied and cleared under the lock, so a change raised while the rest of w
          // runs sets fresh bits for a later pass instead of being lost.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0L;
        }
        final PeopleAlsoLikeItem model = (PeopleAlsoLikeItem)mBoundView;
        // Example: after O sets 0x2, changedFlags is 0x2 and the adapter is set again; if no bits
        // are set, nothing is written.
        final long changedFlags = dirtyFlags & 0x7L;
        DiffList items = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding;
        if (changedFlags != 0x0L) {
          if (model != null) {
            itemBinding = model.getAdapter();
            items = model.getContentList();
          } else {
            itemBinding = null;
          }
          // R gets the list whenever the mask matches; the list is null when the model is null.
          R(0, items);
        } else {
          itemBinding = null;
          items = null;
        }
        if (changedFlags != 0x0L) {
          RecyclerBindingAdapter.setAdapter((RecyclerView)mBoundSecondary, itemBinding, items, null, null, null, null, null, null, null, null);
        }
        break;
      }
      case 1: {
        long dirtyFlags;
        synchronized (this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0L;
        }
        final HistoryItem item = (HistoryItem)mBoundSecondary;
        final long changedFlags = dirtyFlags & 0x3L;
        String entity;
        BindingState state;
        if (changedFlags != 0x0L) {
          ItemMenuHolder menuHolder;
          if (item != null) {
            menuHolder = item.getState();
            entity = item.getEntity();
          } else {
            entity = null;
            menuHolder = null;
          }
          // The state comes from the HistoryItem's ItemMenuHolder through its menuWrapper field; a
          // null item or holder gives a null state.
          state = menuHolder != null ? menuHolder.menuWrapper : null;
        } else {
          entity = null;
          state = null;
        }
        if (changedFlags != 0x0L) {
          // Text and state are written together, both to the TextView in mBoundView.
          TextBindingAdapter.setText((TextView)mBoundView, entity);
          ViewBindingAdapter.bindState((TextView)mBoundView, null, state);
        }
        break;
      }
      case 2: {
        long dirtyFlags;
        synchronized (this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0L;
        }
        final CountState item = (CountState)mBoundSecondary;
        final long changedFlags = dirtyFlags & 0x7L;
        Integer count;
        if (changedFlags != 0x0L) {
          ObservableValue countState;
          if (item != null) {
            countState = item.getCountState();
          } else {
            countState = null;
          }
          // Q receives the count holder on every matching pass, even a null one, before its value
          // is read.
          Q(0, countState);
          if (countState != null) {
            // The held value must be an Integer or the cast fails; a null item or holder passes a
            // null count.
            count = (Integer)countState.d();
          } else {
            count = null;
          }
        } else {
          count = null;
        }
        if (changedFlags != 0x0L) {
          ByteFormatter.bindValue((View)mBoundView, null, null, null, count);
        }
        break;
      }
      default: {
        long dirtyFlags;
        synchronized (this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0L;
        }
        final DateItem item = (DateItem)mBoundView;
        final long changedFlags = dirtyFlags & 0x7L;
        String text = null;
        if (changedFlags != 0x0L) {
          ObservableValue dateText;
          if (item != null) {
            dateText = item.getDateText();
          } else {
            dateText = null;
          }
          Q(0, dateText);
          if (dateText != null) {
            // The value is cast to String. It stays null when the item or holder is null, and
            // setText is still called with that null.
            text = (String)dateText.d();
          }
        }
        if (changedFlags != 0x0L) {
          TextBindingAdapter.setText((TextView)mBoundSecondary, text);
        }
        break;
      }
    }
  }
}
