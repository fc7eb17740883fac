package app.browser.ads

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Finds the internal RecyclerView inside a ViewPager2 by searching its child views for a RecyclerView. */
fun ViewPager2.findRecyclerView(): RecyclerView =
    children.firstNotNullOf { it as? RecyclerView }
