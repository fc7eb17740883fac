package app.adapter

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.focus.PrintOptions

/**
 * The action rows of the scan result screen. A row is a label with its icon (PrintOptions width and
 * height), a switch row (isColor, checked when isDuplex) or a divider (isCollated). A tap on a
 * label row goes to [onItemClickListener] with the row's position and item.
 */
class ItemAdapter(private val items: List<PrintOptions>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClickListener: ((Int, PrintOptions) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item.isCollated -> 2
            item.isColor -> 1
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val dp = context.resources.displayMetrics.density
        val view: View = when (viewType) {
            2 -> View(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (dp).toInt().coerceAtLeast(1))
                setBackgroundColor(0x1F000000)
            }
            1 -> CheckBox(context)
            else -> TextView(context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                compoundDrawablePadding = (4 * dp).toInt()
                setPadding(0, (8 * dp).toInt(), 0, (8 * dp).toInt())
            }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (val view = holder.itemView) {
            is CheckBox -> view.isChecked = item.isDuplex
            is TextView -> {
                view.setText(item.width)
                view.setCompoundDrawablesWithIntrinsicBounds(0, item.height, 0, 0)
                view.setOnClickListener {
                    val at = holder.bindingAdapterPosition
                    if (at != RecyclerView.NO_POSITION) onItemClickListener?.invoke(at, items[at])
                }
            }
        }
    }
}
