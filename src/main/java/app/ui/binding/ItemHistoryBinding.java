/*
 * Shows an EntryViewModel as a shortcut tile. setVariable keeps the model under id 1, and
 * executeBindings copies its title and badge icon into the views, registers the title LiveData as
 * local field 0, and wires click and long click to ClickAction. A later title change returns
 * through onFieldChange and sets the dirty bit again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.home.ClickAction;
import app.home.EntryViewModel;

/**
 * The binding of item_history, a shortcut tile of the home tab: its icon and title, a click opens
 * the shortcut and a long press puts the tiles into editing (ClickAction kinds 1 and 2).
 */
public class ItemHistoryBinding extends databinding.ViewBinding {

    public long dirtyFlags;
    public final AppCompatImageView iconImage;
    public final TextView titleText;
    /** Variable 1: the tile's model. */
    public EntryViewModel model;

    public ItemHistoryBinding(View root) {
        // mapBindings returns three slots for the tagged views: slot 1 is the icon and slot 2 the
        // title, and slot 0 is not read.
        this(root, mapBindings(root, 3, null, null));
    }

    private ItemHistoryBinding(View root, Object[] bindings) {
        super(null, root, 1);
        iconImage = (AppCompatImageView) bindings[1];
        titleText = (TextView) bindings[2];
        iconImage.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /** Local field 0 is the title. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other id reports false and leaves dirtyFlags as it was.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 1) {
            return false;
        }
        model = (EntryViewModel) value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the model is read, so a change that arrives during
            // binding sets a bit again for the next pass.
            dirtyFlags = 0L;
        }
        EntryViewModel tile = model;
        // With no model, the views keep their last title, icon and listeners.
        if (tile == null) {
            return;
        }
        updateLiveDataRegistration(0, tile.getTitle());
        titleText.setText(tile.getTitle().getValue());
        Integer icon = tile.getBadgeIcon().getValue();
        // A null or 0 icon clears the image, because 0 is never a valid resource id.
        if (icon != null && icon != 0) {
            iconImage.setImageResource(icon);
        } else {
            iconImage.setImageDrawable(null);
        }
        getRoot().setOnClickListener(v -> new ClickAction(tile, 1).invoke(v));
        // Returning true consumes the long press, so no click follows it.
        getRoot().setOnLongClickListener(v -> {
            new ClickAction(tile, 2).invoke(v);
            return true;
        });
    }
}
