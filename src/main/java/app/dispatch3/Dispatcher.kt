package app.dispatch3

import androidx.recyclerview.widget.RecyclerView

/** What a news list hands its row events to: [kind] names the list, [host] its screen. */
class Dispatcher(@JvmField val kind: Int, @JvmField val adapter: RecyclerView.Adapter<*>, @JvmField val host: Any)
