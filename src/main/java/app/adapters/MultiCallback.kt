/*
 * Implements several unrelated callback interfaces in one class. The constructor's kind picks the
 * branch inside the methods that switch on it, while the other methods act the same for every
 * kind. In apply, a kind-2 instance builds a kind-4 instance and uses it to map each media track
 * group. Inputs are cast without checks, so a wrong input type throws ClassCastException.
 */
package app.adapters

import android.database.Cursor
import android.util.Base64
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.browser.task.PdfListViewModel
import com.google.firebase.components.ComponentContainer
import app.component.ComponentRegistrar2
import app.data.Record
import androidx.media3.extractor.Extractor
import com.google.common.collect.ImmutableList
import com.google.common.collect.Lists
import app.dispatch3.ActionEvent
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.common.TrackGroup
import app.news.NewsItem
import app.tasks.TaskResult
import app.util.Flag
import app.util.ItemIdProvider
import app.util.Marker
import androidx.databinding.ViewDataBinding
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import java.util.concurrent.ExecutorService
import java.util.function.Consumer
import java.util.function.Function
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory

class MultiCallback(val kind: Int) :
    SuccessContinuation<Any?, Any?>,
    Function<Any?, Any?>,
    Marker,
    Consumer<Any?>,
    ItemIdProvider,
    ComponentRegistrar2,
    OnApplyWindowInsetsListener,
    ViewHolderFactory,
    Flag

{
    // Both paths are the same, so every kind pads the view by the insets for type mask 7 and
    // passes the insets on unconsumed.
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (this.kind) {
            8 -> {
                val a = insets.getInsets(7)
                view.setPadding(a.left, a.top, a.right, a.bottom)
                return insets
            }
        }
        val a = insets.getInsets(7)
        view.setPadding(a.left, a.top, a.right, a.bottom)
        return insets
    }

    // Kind 3 only reads the event payload's class and has no other effect. Every other kind treats
    // the input as an executor, and shutdown stops new tasks while queued ones still run.
    override fun accept(o: Any?) {
        when (this.kind) {
            3 -> {
                val ev = o as ActionEvent
                ev.payload.javaClass
            }
            else -> {
                val e = o as ExecutorService
                e.shutdown()
            }
        }
    }

    override fun apply(o: Any?): Any? {
        when (this.kind) {
            1 -> {
                val q = o as Extractor
                q.javaClass
                return q.javaClass.simpleName
            }

            2 -> {
                val p = o as MediaPeriod
                val g = p.trackGroups
                val c = MultiCallback(4)
                // Each group is mapped through a kind-4 callback, which turns a track group into
                // its track type.
                val n = Lists.transform(g.groups, c)
                // Lists.transform returns a lazy view that reruns the function on each access, so
                // copying it computes every track type once into a fixed list.
                return ImmutableList.copyOf(n)
            }

            4 -> {
                val ek = o as TrackGroup
                return ek.value
            }

            10 -> {
                val ek = o as Record
                return ek.first
            }

            11 -> {
                val ek = o as Record
                return ek.second
            }
            // Each row from the cursor's current position onward becomes one TransportContext.
            // Column 1 is the required backend name, column 2 an int mapped to a Priority, and
            // column 3 optional Base64 extras, where null stays null.
            12 -> {
                val cursor = o as Cursor
                val buffer = ArrayList<TransportContext>()

                while (cursor.moveToNext()) {
                    // A null backend name aborts the whole read with NullPointerException,
                    // discarding rows already collected.
                    val backendName = cursor.getString(1) ?: throw NullPointerException("Null backendName")
                    val copy = PriorityMapping.valueOf(cursor.getInt(2))
                    val blobString = cursor.getString(3)
                    // Flag 0 is Base64.DEFAULT decoding.
                    val blob = if (blobString == null) null else Base64.decode(blobString, 0)

                    buffer.add(TransportContext.builder().setBackendName(backendName).setExtras(blob).setPriority(copy).build())
                }
                return buffer
            }

            else -> {
                // Input that is not a List throws here; any list gives null.
                val list = o as List<*>
                return null
            }
        }
    }

    // The kind is ignored. The item at position must be a NewsItem, and its viewType serves as the
    // id.
    override fun getItemIdAt(position: Int, list: List<*>): Int {
        val item = list[position] as NewsItem
        return item.viewType
    }

    // Kind 5 builds through FirebaseSessionsRegistrar.b, and every other kind through
    // FirebaseSessionsRegistrar.a.
    override fun createComponent(j: ComponentContainer): Any? {
        when (this.kind) {
            5 -> {
                return FirebaseSessionsRegistrar.b(j)
            }

            else -> {
                return FirebaseSessionsRegistrar.a(j)
            }
        }
    }

    // Every kind hands the binding to PdfListViewModel.newViewHolder.
    override fun createViewHolder(u: ViewDataBinding): RecyclerView.ViewHolder {
        return PdfListViewModel.newViewHolder(u)
    }

    // The input must be a TaskResult. The continuation always answers with an already completed
    // Task holding null.
    override fun then(o: Any?): Task<Any?> {
        val d = o as TaskResult
        return Tasks.forResult(null)
    }
}
