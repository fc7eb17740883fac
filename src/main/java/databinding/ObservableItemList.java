package databinding;

import androidx.databinding.ObservableList;

/** A list that tells listeners of its changes; the listeners are an adapter's ItemListCallback. */
public interface ObservableItemList {

    @SuppressWarnings("unchecked")
    default void addListener(ItemListCallback callback) {
        ((ObservableList<Object>) this).addOnListChangedCallback(callback);
    }

    @SuppressWarnings("unchecked")
    default void removeListener(ItemListCallback callback) {
        if (callback != null) {
            ((ObservableList<Object>) this).removeOnListChangedCallback(callback);
        }
    }
}
