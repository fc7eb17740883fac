/*
 * Keeps a news title list in step with a ViewPager2. On each page selection it moves the title
 * adapter's selectedIndex to the new page and redraws the old and new title rows. It then scrolls
 * the title list to that position and records the pager item id as the selected id in
 * MediaTypeParser.
 */
package app.news;

import androidx.viewpager2.widget.ViewPager2;

import state.MediaTypeParser;
import app.ui.binding.PagerListBinding;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final PagerListBinding binding;
    public final NewsActivity fragment;

    public PageChangeListener(NewsActivity newsActivity, PagerListBinding pagerListBinding) {
        this.fragment = newsActivity;
        this.binding = pagerListBinding;
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        NewsActivity newsActivity = this.fragment;
        NewsTitleAdapter titleAdapter = newsActivity.newsAdapter;
        if (titleAdapter != null) {
            // The old index is read before it is overwritten, so both rows redraw; going from page
            // 2 to page 5 notifies rows 2 and 5.
            int selectedIndex = titleAdapter.selectedIndex;
            titleAdapter.selectedIndex = i;
            titleAdapter.notifyItemChanged(selectedIndex);
            titleAdapter.notifyItemChanged(i);
        }
        this.binding.list.scrollToPosition(i);
        NewsPagerAdapter pagerAdapter = newsActivity.pagerAdapter;
        // With no pager adapter, the selected id is recorded as 0.
        MediaTypeParser.setSelectedItemId(pagerAdapter != null ? pagerAdapter.getItemId(i) : 0L);
    }
}
