package collection

import android.widget.TextView
import androidx.databinding.ObservableArrayList

/** The chips of one row group on the search page; the page's binding lays them out on each change. */
class TabList : ObservableArrayList<TextView>()
