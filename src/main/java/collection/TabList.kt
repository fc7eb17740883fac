package collection

import android.widget.TextView

/** The chips of one row group on the search page. */
class TabList : ArrayList<TextView>()
