/*
 * A native placement row in the search list, shown with layout h7.
 */
package app.search

import app.list.ItemIdentity
import app.list.RandomProvider as ListItemBase
import com.tools.web.hi.browser.R

class SearchHeaderItem(parent: BingSearchViewModel) : ListItemBase(), ItemIdentity {
    override fun layoutRes(): Int = R.layout.h7

    override fun placement(): String =
        "HB_Search_native"

    override fun isSameItem(other: Any?): Boolean = this == other
    override fun isSameContent(other: Any?): Boolean {
        if (other !is SearchHeaderItem) return false

        // The content matches only when both sides are the same instance.
        return other === this
    }
}
