/*
 * Runs one deferred operation on target, chosen by kind and given argument. Each branch casts
 * target to the type its kind expects, so the caller must pair kind and target correctly. The
 * secondary constructors fix kind 0 for a WebVideoViewHolder and kind 5 for a PlaybackEngine.
 * Kinds 1 to 4, 7 and 9 pass argument straight to the target, and kinds 5 and 6 feed playback
 * event machinery. Kind 8 changes the home pager page and may post a PageScrollRunnable, and any
 * other kind completes pending callbacks of a set of session entries. Every branch returns.
 */
package app.page.load

import android.os.Looper
import android.view.View
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import callbacks.PendingCallback
import callbacks.StateListener
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.sidesheet.SideSheetBehavior
import dispatch.Dispatcher
import events.SimpleEvent
import home.feed.HomeTabFragment
import home.feed.PageScrollRunnable
import app.data.CallbackHub
import playback.IndexedCallback
import playback.PlaybackEngine
import playback.PlaybackHost
import androidx.media3.exoplayer.Renderer
import session.SessionEntry
import tasks.QueueTask
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.HandlerWrapper
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * Runnable that carries out one of several deferred actions on [target],
 * selected by [kind] and parameterized by [argument].
 */
class DeferredAction(
    private val argument: Int,
    private val kind: Int,
    private val target: Any?,
) : Runnable {

    constructor(
        argument: Int,
        holder: WebVideoViewHolder,
    ) : this(argument, 0, holder)

    constructor(
        engine: PlaybackEngine,
        argument: Int,
        flag: Boolean,
    ) : this(argument, 5, engine)

    override fun run() {
        // Only kind 8 reads this. True means the PageScrollRunnable is not posted.
        var handled = false
        when (kind) {
            0 -> {
                val holder = target as WebVideoViewHolder
                if (argument == 3) {
                    holder.infoVisible.l(false)
                } else {
                    holder.infoVisible.l(true)
                }
                return
            }

            1 -> {
                val behavior = target as SideSheetBehavior<*>
                // The library keeps the sheet's view reference and startSettling to itself; its
                // own deferred settle reaches them where they are declared.
                val owner = SideSheetBehavior::class.java
                // viewRef can be null or already cleared; in that case no settling happens.
                val ref = owner.getDeclaredField("viewRef").apply { isAccessible = true }.get(behavior) as java.lang.ref.WeakReference<*>?
                val view = ref?.get() as View?
                if (view != null) {
                    // argument goes in as startSettling's int parameter, with false for its
                    // boolean one.
                    owner.getDeclaredMethod("startSettling", View::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
                        .apply { isAccessible = true }
                        .invoke(behavior, view, argument, false)
                }
                return
            }

            2 -> {
                com.applovin.impl.adview.a_2.r(target as com.applovin.impl.adview.a_2, argument)
                return
            }

            3 -> {
                com.applovin.impl.sdk.i_2.b(target as com.applovin.impl.sdk.i_2.a_2, argument)
                return
            }

            4 -> {
                val placer = target as MaxAdPlacer
                MaxAdPlacer.a(placer, argument)
                return
            }

            5 -> {
                val engine = target as PlaybackEngine
                (engine.rendererHolders[argument].renderer as Renderer).getTrackType()
                val collector = engine.eventCollector
                collector.dispatch(collector.currentEventTime(), 1033, SimpleEvent(20))
                return
            }

            6 -> {
                val hub = target as CallbackHub
                val queue = (hub.first as PlaybackHost).owner.eventQueue
                val callback = IndexedCallback(argument, 2)
                // Must run on the queue's own looper.
                Assertions.checkState(
                    Looper.myLooper() == (queue.handlerWrapper as HandlerWrapper).looper
                )
                // The count is raised before the QueueTask is enqueued, and flush(argument) then
                // runs on the same thread. The check above pins that thread to the queue's looper
                // and throws IllegalStateException anywhere else.
                queue.pendingCount++
                queue.enqueue(QueueTask(1, queue, callback))
                val x = queue.lastValue as Int?
                queue.flush(argument)
                return
            }

            7 -> {
                (target as Dispatcher).dispatch(argument)
                return
            }

            8 -> {
                val fragment = target as HomeTabFragment
                // checkNotNull throws IllegalStateException when _binding is null.
                val pageBinding = fragment._binding
                checkNotNull(pageBinding)
                // Passing false jumps to the page without a smooth scroll.
                pageBinding.viewPager.setCurrentItem(argument, false)
                // The stored flag lets the block below run at most once: the first run writes
                // true, and later runs skip to return.
                val shown = MmkvStore.getBoolean("kilsowhfgasfg", false)
                if (!shown) {
                    MmkvStore.put(true, "kilsowhfgasfg")
                    // This decides handled. A non-null forcedState wins. Otherwise, when the
                    // second key is present, handled is true only while AppHelper is inactive.
                    // When that key is absent, handled needs an inactive AppHelper and a
                    // countSource with at least one item. Example: on the first run with
                    // forcedState null, the key absent, active false and count 0, handled stays
                    // false.
                    val forced = AppHelper.forcedState
                    if (forced != null) {
                        handled = forced
                    } else if (MmkvStore.containsKey("kilowhfjgaghdsg")) {
                        if (!AppHelper.active) {
                            handled = true
                        }
                    } else if (!AppHelper.active) {
                        val source = AppHelper.countSource
                        if (source != null && source.count() > 0) {
                            handled = true
                        }
                    }
                    if (!handled) {
                        val currentBinding = fragment._binding
                        checkNotNull(currentBinding)
                        // When handled is false, the runnable is posted to the root view; either
                        // result of post ends the run.
                        if (currentBinding.root.post(PageScrollRunnable(fragment, 1))) {
                            return
                        }
                    }
                }
                return
            }

            9 -> {
                (target as StateListener).onState(argument)
                return
            }

            else -> {
                // The target is a set of SessionEntry values. Only argument 5 acts; any other
                // argument loops without effect.
                val entries = target as LinkedHashSet<*>
                @Suppress("UNCHECKED_CAST")
                for (entry in entries as Collection<SessionEntry>) {
                    if (argument == 5) {
                        // Under each entry's lock, an active entry with pending callbacks triggers
                        // notifyFlush once and then completes every callback in list order.
                        synchronized(entry.lock) {
                            if (entry.isActive()) {
                                if (entry.pendingCallbacks != null) {
                                    SessionEntry.notifyFlush()
                                    @Suppress("UNCHECKED_CAST")
                                    for (pending in entry.pendingCallbacks as ArrayList<PendingCallback>) {
                                        pending.complete()
                                    }
                                }
                            }
                        }
                    }
                }
                return
            }
        }
    }
}
