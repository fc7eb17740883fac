/*
 * Binds one NewsEntryItem to a row with a thumbnail, icon, cover and status image, plus title,
 * subtitle and content texts. O stores the item and sets bit 0x20, H sets one bit per observable
 * field of the item (0x1 to 0x10), and E sets 0x40 to force a full pass. w then copies and clears
 * these bits and refreshes only the views whose masks match. It derives status-icon visibility,
 * the content line limit and cover visibility from the entity's status and summary.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;

import app.base.BindingState;
import app.data.DetailModel;
import app.feed.HistoryListHolder;
import app.feed.NewsEntryItem;
import focus.ViewAdapters;
import app.util3.AppUtils;

public final class MediaItemBinding3 extends ItemBindingBase {

  /**
   * Maps two layout view ids to slots 8 and 9 of the view array the constructor unpacks.
   */
  public static final SparseIntArray viewIdIndex;
  /**
   * Bit layout: 0x1 favorite, 0x2 selection state, 0x4 menu state, 0x8 image url, 0x10 subtitle,
   * 0x20 item replaced, 0x40 full rebind.
   */
  public long dirtyFlags;
  /**
   * The row's root LinearLayout from slot 0, which gets the item's click command.
   */
  public final LinearLayout containerLayout;

  static {
    viewIdIndex = new SparseIntArray();
    viewIdIndex.put(2131363868, 8);
    viewIdIndex.put(2131364442, 9);
  }

  @Override
  public final void w() {
    long dirty;
    // Copying and clearing under the lock means a change that arrives during the pass sets fresh
    // bits for the next pass instead of being wiped.
    synchronized (this) {
      dirty = dirtyFlags;
      dirtyFlags = 0L;
    }

    NewsEntryItem entry = item;
    // Each placeholder id is non-zero only when the load that uses it runs in this pass.
    int coverPlaceholder = (dirty & 0x6cL) != 0L ? 2131232365 : 0;
    int iconPlaceholder = (dirty & 0x60L) != 0L ? 2131231512 : 0;
    int titleColor;
    int subtitleColor;
    DetailModel entity;
    String iconUrl;
    boolean summaryEmpty;
    boolean hasSummary;
    com.bumptech.glide.load.Transformation imageSource;
    Object thumbSource;
    String title;
    BindingState clickCommand;
    boolean isDone;
    int status;
    Object coverSource;
    String content;
    String subtitle;
    int contentColor;

    // Each bit of dirtyFlags marks an observable or variable that changed since the last pass.
    if ((dirty & 0x7fL) != 0L) {
      // 0x61 is the favorite bit 0x1 plus the item bit 0x20 plus the rebind bit 0x40.
      long favoriteDirty = dirty & 0x61L;
      if (favoriteDirty != 0L) {
        app.widget.ObservableValue favoriteObs;
        if (entry != null) {
          favoriteObs = entry.getFavorite();
        } else {
          favoriteObs = null;
        }
        // Index 0 here is the same local field index that H turns into bit 0x1; indexes 1 to 4
        // below line up with bits 0x2 to 0x10 the same way.
        Q(0, favoriteObs);
        boolean favorite = G0.u_2.L(favoriteObs != null ? (Boolean) favoriteObs.d() : null);
        if (favoriteDirty != 0L) {
          // Bits above 0x40 exist only in the local copy and record which side of a condition was
          // taken, so later steps can test them.
          dirty |= favorite ? 16794624L : 8397312L;
        }
        // A favorite entry uses a different pair of color resource ids; content text uses its own
        // pair, one of which is the colour non-favorite titles use.
        titleColor = favorite ? G0.u_2.A(2131100749, titleText) : G0.u_2.A(2131100746, titleText);
        subtitleColor = favorite ? G0.u_2.A(2131100749, subtitleText) : G0.u_2.A(2131100746, subtitleText);
        contentColor = favorite ? G0.u_2.A(2131100746, contentText) : G0.u_2.A(2131100742, contentText);
      } else {
        contentColor = 0;
        titleColor = 0;
        subtitleColor = 0;
      }
      if ((dirty & 0x62L) != 0L) {
        app.widget.ObservableValue imageObs;
        if (entry != null) {
          imageObs = entry.getSelectionState();
        } else {
          imageObs = null;
        }
        Q(1, imageObs);
        thumbSource = imageObs != null ? imageObs.d() : null;
      } else {
        thumbSource = null;
      }
      // Menu state (0x4) and image url (0x8) both feed the single cover load, so a change to
      // either reloads the cover with the current transformation.
      if ((dirty & 0x6cL) != 0L) {
        app.widget.ObservableValue menuObs;
        app.widget.ObservableValue urlObs;
        if (entry != null) {
          menuObs = entry.getMenuState();
          urlObs = entry.getImageUrl();
        } else {
          urlObs = null;
          menuObs = null;
        }
        Q(2, menuObs);
        Q(3, urlObs);
        imageSource = menuObs != null ? (com.bumptech.glide.load.Transformation) menuObs.d() : null;
        coverSource = urlObs != null ? urlObs.d() : null;
      } else {
        imageSource = null;
        coverSource = null;
      }
      // The entity and click handler are plain getters with no observable, so they refresh only
      // when the item is replaced (0x20) or on a full rebind (0x40).
      long entityDirty = dirty & 0x60L;
      if (entityDirty != 0L) {
        HistoryListHolder handler;
        if (entry != null) {
          entity = entry.getEntity();
          handler = entry.getClickHandler();
        } else {
          handler = null;
          entity = null;
        }
        String summary;
        if (entity != null) {
          title = entity.getTitle();
          status = entity.getStatus();
          iconUrl = entity.getIconUrl();
          summary = entity.getSummary();
          content = entity.getContent();
        } else {
          status = 0;
          iconUrl = null;
          title = null;
          summary = null;
          content = null;
        }
        clickCommand = handler != null ? handler.items : null;
        // Status 3 counts as done; bit 0x40000 marks done, and 0x20000 marks not done, which later
        // triggers the status 4 check.
        isDone = (3 == status);
        if (entityDirty != 0L) {
          dirty |= isDone ? 0x40000L : 0x20000L;
        }
        if ((dirty & 0x4000060L) != 0L) {
          dirty |= isDone ? 4194304L : 2097152L;
        }
        // A null summary is not treated as empty, so summaryEmpty is false and hasSummary is true.
        summaryEmpty = (summary != null) ? summary.isEmpty() : false;
        if ((dirty & 0x60L) != 0L) {
          dirty |= summaryEmpty ? 67108864L : 33554432L;
        }
        hasSummary = !summaryEmpty;
        if ((dirty & 0x60L) != 0L) {
          dirty |= !summaryEmpty ? 0x100000L : 0x80000L;
        }
      } else {
        status = 0;
        isDone = false;
        clickCommand = null;
        summaryEmpty = false;
        entity = null;
        title = null;
        hasSummary = false;
        content = null;
        iconUrl = null;
      }
      if ((dirty & 0x70L) != 0L) {
        app.widget.ObservableValue subtitleObs;
        if (entry != null) {
          subtitleObs = entry.getSubtitle();
        } else {
          subtitleObs = null;
        }
        Q(4, subtitleObs);
        subtitle = subtitleObs != null ? (String) subtitleObs.d() : null;
      } else {
        subtitle = null;
      }
    } else {
      subtitle = null;
      status = 0;
      isDone = false;
      clickCommand = null;
      contentColor = 0;
      title = null;
      titleColor = 0;
      subtitleColor = 0;
      content = null;
      summaryEmpty = false;
      entity = null;
      hasSummary = false;
      coverSource = null;
      iconUrl = null;
      imageSource = null;
      thumbSource = null;
    }

    boolean hasStatusIcon;
    boolean statusIsThree;
    Drawable statusDrawable;
    // Reached when the entry is not done (0x20000 or 0x200000) or the summary is empty (0x80000);
    // status is read again from the entity before it is tested.
    if ((dirty & 0x2a0000L) != 0L) {
      if (entry != null) {
        entity = entry.getEntity();
      }
      if (entity != null) {
        status = entity.getStatus();
      }
      if ((dirty & 0x220000L) != 0L) {
        // When not done, status 4 selects a status drawable and makes the status image visible.
        hasStatusIcon = status == 4;
        if ((dirty & 0x20000L) != 0L) {
          dirty |= hasStatusIcon ? 0x100L : 0x80L;
        }
        if ((dirty & 0x20000L) != 0L) {
          statusDrawable = hasStatusIcon ? androidx.appcompat.content.res.AppCompatResources.getDrawable(statusImage.getContext(), 2131231468) : null;
        } else {
          statusDrawable = null;
        }
      } else {
        statusDrawable = null;
        hasStatusIcon = false;
      }
      long noSummaryDirty = dirty & 0x80000L;
      if (noSummaryDirty != 0L) {
        statusIsThree = 3 == status;
        if (noSummaryDirty != 0L) {
          dirty |= statusIsThree ? 0x1000L : 0x800L;
        }
      } else {
        statusIsThree = false;
      }
    } else {
      statusIsThree = false;
      hasStatusIcon = false;
      statusDrawable = null;
    }
    long bindDirty = dirty & 0x60L;
    if (bindDirty != 0L) {
      // A done entry uses a different drawable, replacing any chosen above.
      if (isDone) {
        statusDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(statusImage.getContext(), 2131232885);
      }
    } else {
      statusDrawable = null;
    }
    boolean statusVisible;
    int lineCount;
    if ((dirty & 0x4000060L) != 0L) {
      // The status image shows for status 3 or 4. Example: status 4 with an empty summary makes
      // fewerLines true, so the content is capped at 2 lines; a non-empty summary keeps 3.
      statusVisible = isDone ? true : hasStatusIcon;
      if (bindDirty != 0L) {
        boolean fewerLines = summaryEmpty ? statusVisible : false;
        if (bindDirty != 0L) {
          dirty |= fewerLines ? 65536L : 32768L;
        }
        lineCount = fewerLines ? 2 : 3;
      } else {
        lineCount = 0;
      }
    } else {
      statusVisible = false;
      lineCount = 0;
    }
    // 0x800 means the summary is empty and the status is not 3, so status 4 is tested again to
    // decide cover visibility.
    if ((dirty & 0x800L) != 0L) {
      hasStatusIcon = status == 4;
      if ((dirty & 0x20000L) != 0L) {
        dirty |= hasStatusIcon ? 0x100L : 0x80L;
      }
    }
    // Without an empty summary, hasStatusIcon is forced false here, but hasSummary is then true,
    // so the cover still shows.
    if ((dirty & 0x80000L) != 0L) {
      if (statusIsThree) {
        hasStatusIcon = true;
      }
    } else {
      hasStatusIcon = false;
    }
    long viewDirty = 0x60L & dirty;
    // The cover is hidden only when the summary is the empty string and the status is neither 3
    // nor 4; a null or non-empty summary shows it.
    boolean coverVisible = viewDirty != 0L ? (hasSummary ? true : hasStatusIcon) : false;

    if ((dirty & 0x62L) != 0L) {
      AppUtils.loadImage(thumbImage, thumbSource, null, null, null, null, null, Boolean.TRUE, null, null, null, null);
    }
    if (viewDirty != 0L) {
      AppUtils.loadImage(iconImage, iconUrl, null, iconPlaceholder, null, null, null, null, null, null, null, null);
      ViewAdapters.bindVisible(coverImage, coverVisible, null);
      statusImage.setImageDrawable(statusDrawable);
      ViewAdapters.bindVisible(statusImage, statusVisible, null);
      // Binds handler.items as the row's click command, or null when the item or handler is
      // missing.
      ViewAdapters.bindClick(containerLayout, null, clickCommand);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, title);
      // lineCount is 2 or 3 whenever this runs, because both are computed under the same 0x60
      // condition.
      contentText.setMaxLines(lineCount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(contentText, content);
    }
    if ((0x6cL & dirty) != 0L) {
      AppUtils.loadImage(coverImage, coverSource, null, coverPlaceholder, null, null, null, Boolean.TRUE, null, null, imageSource, null);
    }
    if ((dirty & 0x61L) != 0L) {
      titleText.setTextColor(titleColor);
      subtitleText.setTextColor(subtitleColor);
      contentText.setTextColor(contentColor);
    }
    if ((dirty & 0x70L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, subtitle);
    }
  }

  @Override
  public final boolean H(int localFieldId, int fieldId, Object object) {
    // Each local field index 0 to 4 maps to bit 1 shifted left by that index. The bit is set only
    // for field id 0, and the call returns true only when a bit was set; any other index returns
    // false.
    switch (localFieldId) {
      case 0:
        boolean loading = false;
        app.widget.ObservableValue obsId = (app.widget.ObservableValue) object;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 0x1L;
            loading = true;
          }
        }
        return loading;
      case 1:
        loading = false;
        obsId = (app.widget.ObservableValue) object;
        if (fieldId == 0) { synchronized (this) { dirtyFlags |= 0x2L; loading = true; } }
        return loading;
      case 2:
        loading = false;
        obsId = (app.widget.ObservableValue) object;
        if (fieldId == 0) { synchronized (this) { dirtyFlags |= 0x4L; loading = true; } }
        return loading;
      case 3:
        loading = false;
        obsId = (app.widget.ObservableValue) object;
        if (fieldId == 0) { synchronized (this) { dirtyFlags |= 0x8L; loading = true; } }
        return loading;
      case 4:
        loading = false;
        obsId = (app.widget.ObservableValue) object;
        if (fieldId == 0) { synchronized (this) { dirtyFlags |= 0x10L; loading = true; } }
        return loading;
      default:
        return false;
    }
  }

  @Override
  public final boolean O(int localFieldId, Object object) {
    boolean set = true;
    // Only variable id 1 is accepted. It stores the item, marks 0x20, and then calls q and J;
    // other ids return false and change nothing.
    if (1 == localFieldId) {
      item = (NewsEntryItem) object;
      synchronized (this) {
        dirtyFlags |= 0x20;
      }
      q();
      J();
    } else {
      set = false;
    }
    return set;
  }

  @Override
  public final boolean C() {
    synchronized (this) {
      if (dirtyFlags != 0) return true;
    }
    return false;
  }

  @Override
  public final void E() {
    synchronized (this) {
      // 0x40 is part of every mask that w tests, so the next pass refreshes every view it binds.
      dirtyFlags = 64L;
    }
    J();
  }

  public MediaItemBinding3(View root) {
    // Unpacks 10 view slots using viewIdIndex.
    this(root, G0.u_2.G(root, 10, null, viewIdIndex));
  }

  private MediaItemBinding3(View root, Object[] objects) {
    super(null, root, (AppCompatImageView) objects[2], (ShapeableImageView) objects[5],
        (ShapeableImageView) objects[1], (AppCompatImageView) objects[3],
        (TextView) objects[6], (TextView) objects[7], (TextView) objects[4], (View) objects[9]);
    // E replaces this all-ones value with 0x40 right after, so the first pass is a full rebind.
    dirtyFlags = -1L;
    thumbImage.setTag(null);
    iconImage.setTag(null);
    coverImage.setTag(null);
    statusImage.setTag(null);
    containerLayout = (LinearLayout) objects[0];
    containerLayout.setTag(null);
    titleText.setTag(null);
    subtitleText.setTag(null);
    contentText.setTag(null);
    N(root);
    E();
  }
}
