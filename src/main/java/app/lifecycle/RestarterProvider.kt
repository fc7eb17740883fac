/*
 * Builds the bundle saved under the Restarter key. Kind 0 registers itself when constructed and
 * saves its class-name set as the classes_to_restore list, which LifecycleObserverAdapter kind 0
 * reads back. Kind 1 keeps an AppCompatActivity and returns an empty bundle once its delegate is
 * non-null.
 */
package app.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistry.SavedStateProvider
import androidx.appcompat.app.AppCompatActivity as DelegateHost
import androidx.core.os.bundleOf

class RestarterProvider : SavedStateProvider {
    val kind: Int
    val state: Any

    constructor(registry: SavedStateRegistry) {
        kind = 0
        // A LinkedHashSet keeps names in insertion order and drops duplicates.
        this.state = LinkedHashSet<String>()
        // The androidx registry rejects a second provider under the same key, so a registry takes
        // only one such instance.
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    constructor(host: DelegateHost) {
        this.kind = 1
        this.state = host
    }

    override fun saveState(): Bundle {
        when (kind) {
            0 -> {
                emptyMap<String, Any?>()
                val bundle = bundleOf(*emptyArray<Pair<String, Any?>>())
                val list = (state as LinkedHashSet<String>).toList()
                bundle.putStringArrayList(
                    "classes_to_restore",
                    if (list is ArrayList<String>) list else ArrayList(list)
                )
                return bundle
            }

            else -> {
                val bundle = Bundle()
                (state as DelegateHost).delegate!!
                return bundle
            }
        }
    }
}
