/*
 * Reacts to lifecycle events with one behaviour chosen by kind and applied to target: restoring
 * components listed in saved state, pausing and resuming an animator or animator set,
 * unregistering a receiver, disabling a flag, or reading an activity's view model store. Kinds 0
 * and 6 remove the observer after their ON_CREATE, and the default kind removes it on its first
 * event, so those run once. Kinds 1 to 4 stay registered. target is cast to the type its kind
 * expects, so a mismatched pair fails with ClassCastException on the first event.
 */
package app.lifecycle

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import androidx.savedstate.SavedStateRegistryOwner
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.GeneratedAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.T_2
import androidx.lifecycle.U_2
import androidx.lifecycle.ViewModelStoreOwner
import androidx.activity.ComponentActivity
import androidx.savedstate.SavedStateRegistry.AutoRecreated as ObserverWrapper
import app.receiver.ReceiverHolder
import app.state.EnabledFlag
import com.facebook.appevents.m_2
import java.lang.reflect.Constructor

@RequiresApi(Build.VERSION_CODES.KITKAT)
class LifecycleObserverAdapter : LifecycleEventObserver {
    /**
     * Picks the branch in onStateChanged: the typed constructors fix it at 0, 5 or 6, while the
     * general constructor takes any value, and values outside 0 to 6 reach the default branch.
     */
    val kind: Int
    val target: Any

    constructor(owner: SavedStateRegistryOwner) {
        kind = 0
        target = owner
    }

    constructor(adapters: Array<GeneratedAdapter>) {
        kind = 5
        target = adapters
    }

    constructor(provider: U_2) {
        kind = 6
        target = provider
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val u = target
        when (kind) {
            0 -> {
                // Kind 0 must get ON_CREATE as its first event, and it then unregisters itself so
                // the restore runs once per registration.
                if (event != Lifecycle.Event.ON_CREATE) {
                    throw AssertionError("Next event must be ON_CREATE")
                }
                source.lifecycle.removeObserver(this)
                val owner = u as SavedStateRegistryOwner
                // Takes and removes the bundle that RestarterProvider kind 0 saved under this key;
                // null means nothing was saved and the branch does nothing.
                val bundle = owner.savedStateRegistry
                    .consumeRestoredStateForKey("androidx.savedstate.Restarter")
                if (bundle != null) {
                    val classes = bundle.getStringArrayList("classes_to_restore")
                        ?: throw IllegalStateException("SavedState with restored state for the component \"androidx.savedstate.Restarter\" must contain list of strings by the key \"classes_to_restore\"")
                    for (className in classes) {
                        // Loads each name without running static initializers, and asSubclass
                        // throws ClassCastException for a class that is not an ObserverWrapper.
                        val clazz: Class<out ObserverWrapper> = try {
                            Class.forName(
                                className, false, LifecycleObserverAdapter::class.java.classLoader
                            ).asSubclass(ObserverWrapper::class.java)
                        } catch (e: ClassNotFoundException) {
                            throw RuntimeException("Class $className wasn't found", e)
                        }
                        val constructor: Constructor<out ObserverWrapper> = try {
                            clazz.getDeclaredConstructor()
                        } catch (e: NoSuchMethodException) {
                            throw IllegalStateException(
                                "Class " + clazz.simpleName + " must have default constructor in order to be automatically recreated",
                                e
                            )
                        }
                        constructor.setAccessible(true)
                        val newInstance: ObserverWrapper
                        try {
                            newInstance = constructor.newInstance()
                        } catch (e: Exception) {
                            throw RuntimeException("Failed to instantiate $className", e)
                        }
                        // Restoring also needs the owner to be a ViewModelStoreOwner.
                        if (owner !is ViewModelStoreOwner) {
                            throw IllegalStateException("Internal error: OnRecreation should be registered only on components that implement ViewModelStoreOwner. Received owner: $owner")
                        }
                        val viewModelStore = owner.viewModelStore
                        val savedStateRegistry = owner.savedStateRegistry
                        // Iterates over a snapshot of the keys and skips any key whose view model
                        // is absent.
                        val keys = HashSet(viewModelStore.keys())
                        for (key in keys) {
                            val viewModel = viewModelStore.get(key) ?: continue
                            T_2.a(viewModel, savedStateRegistry, owner.lifecycle)
                        }
                        if (!HashSet(viewModelStore.keys()).isEmpty()) {
                            T_2.b(savedStateRegistry)
                        }
                    }
                }
            }

            1 -> {
                val animator = u as ObjectAnimator
                when (event) {
                    // Failures while pausing or resuming the animation are ignored.
                    Lifecycle.Event.ON_PAUSE -> try {
                        // Pauses only a running or started animator and resumes only a paused one;
                        // ON_DESTROY goes to m_2.t and all other events are ignored.
                        if (animator.isRunning || animator.isStarted) {
                            animator.pause()
                        }
                    } catch (e: Throwable) {
                    }

                    Lifecycle.Event.ON_RESUME -> if (animator.isPaused) {
                        try {
                            animator.resume()
                        } catch (e: Throwable) {
                        }
                    }

                    Lifecycle.Event.ON_DESTROY -> m_2.t(animator)
                    else -> {}
                }
            }

            2 -> {
                val set = u as AnimatorSet
                when (event) {
                    // Same handling as kind 1 for an AnimatorSet, with m_2.s on ON_DESTROY.
                    Lifecycle.Event.ON_PAUSE -> try {
                        if (set.isRunning || set.isStarted) {
                            set.pause()
                        }
                    } catch (e: Throwable) {
                    }

                    Lifecycle.Event.ON_RESUME -> if (set.isPaused) {
                        try {
                            set.resume()
                        } catch (e: Throwable) {
                        }
                    }

                    Lifecycle.Event.ON_DESTROY -> m_2.s(set)
                    else -> {}
                }
            }

            // Unregisters only on ON_DESTROY, and any Throwable is swallowed, including the one
            // Android throws for a receiver that is not registered.
            3 -> if (event == Lifecycle.Event.ON_DESTROY) {
                val context: Context = u as FragmentActivity
                try {
                    context.unregisterReceiver(ReceiverHolder.receiver)
                } catch (e2: Throwable) {
                }
            }

            // Runs on every delivered event and never unregisters.
            4 -> (u as EnabledFlag).setEnabled(false)

            5 -> {
                HashMap<Any, Any>()
                if (!(u as Array<GeneratedAdapter>).isEmpty()) {
                    throw NullPointerException()
                }
            }

            6 -> {
                // Same one-shot ON_CREATE rule as kind 0, but the message names the event
                // received; b runs only after removal.
                if (event != Lifecycle.Event.ON_CREATE) {
                    throw IllegalStateException("Next event must be ON_CREATE, it was $event")
                }
                source.lifecycle.removeObserver(this)
                (u as U_2).b()
            }

            else -> {
                val activity = u as ComponentActivity
                // Reading the store creates it (or takes the retained one) when there is none yet.
                activity.viewModelStore
                // Removes itself on whatever event comes first, so the store is read once per
                // registration.
                activity.lifecycle.removeObserver(this)
            }
        }
    }
}
