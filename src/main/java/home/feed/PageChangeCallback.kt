package home.feed

import androidx.viewpager2.widget.ViewPager2

/** Page-change callback of the home tab's feed pager; it keeps the pager's default handling. */
class PageChangeCallback : ViewPager2.OnPageChangeCallback()
