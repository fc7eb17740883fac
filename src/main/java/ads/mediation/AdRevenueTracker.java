/*
 * Keeps one AdViewModel per slot id in a static in-memory map and mirrors each model to key-value
 * storage as JSON. Each put method gets or creates the slot's model, applies the update, then
 * writes the whole model back. loadFromStore reads a stored model back into the map. Both the
 * write and the read are skipped when no context resolves.
 */
package ads.mediation;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.util.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public abstract class AdRevenueTracker {
    /**
     * A raw HashMap keyed by slot id, with no synchronisation. Nothing in this class removes
     * entries.
     */
    public static final HashMap cache = new HashMap();

    public static void saveToStore(String slotId, AdViewModel vm) {
        if (AdSdkState.resolveContext() != null) {
            // The key is the fixed prefix followed by the slot id, the same key that loadFromStore
            // builds by concatenation.
            String key = Utils.appendString("Rb_5IQQV", slotId);
            MMKV mmkv = AdSdkStorage.storage;
            Gson gson = GsonHolder.gson;
            String json = gson.toJson(vm);
            AdSdkStorage.putString(key, json);
        }
    }

    public static AdViewModel getOrCreate(String slotId) {
        HashMap map = cache;
        if (map.containsKey(slotId)) {
            return (AdViewModel) map.get(slotId);
        }
        AdViewModel vm = new AdViewModel(slotId);
        map.put(slotId, vm);
        return vm;
    }

    /**
     * Any throwable is printed and swallowed. If saveToStore fails, the in-memory model keeps the
     * update but it is not saved.
     */
    public static void putPrice(double v, String slotId) {
        try {
            AdViewModel vm = getOrCreate(slotId);
            if (vm != null) {
                vm.updatePrice(v);
                saveToStore(slotId, vm);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void putRevenue(double v, String slotId) {
        try {
            AdViewModel vm = getOrCreate(slotId);
            if (vm != null) {
                vm.updateRevenue(v);
                saveToStore(slotId, vm);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void putCount(double v, String slotId) {
        try {
            AdViewModel vm = getOrCreate(slotId);
            if (vm != null) {
                vm.updateCount(v);
                saveToStore(slotId, vm);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void loadFromStore(String slotId) {
        AdViewModel vm = null;
        if (AdSdkState.resolveContext() != null) {
            MMKV mmkv = AdSdkStorage.storage;
            String key = "Rb_5IQQV" + slotId;

            String json = AdSdkStorage.getString(key);
            // A missing entry is parsed as an empty string. Only a non-null parse result replaces
            // the cached model, so a failed read keeps whatever is already in the map.
            if (json == null) {
                json = "";
            }
            Gson gson = GsonHolder.gson;
            TypeToken tt = TypeToken.get(AdViewModel.class);
            vm = (AdViewModel) gson.fromJson(json, tt);
        }
        if (vm != null) {
            cache.put(slotId, vm);
        }
    }
}
