/*
 * Reacts to global layout passes for one of six kinds of target, chosen by `kind`. Each kind casts
 * `target` to the type that branch expects, so a mismatched pair throws. Kinds 0, 1 and 4 remove
 * themselves from their view tree once they have done their work. Kind 1 also needs its container
 * to have a height first, and kind 0 also needs `flowStep` to be 2. The popup kinds (2, 3 and any
 * other value) stay attached. On every layout they re-show their windows while the anchor is
 * visible and dismiss them otherwise.
 */
package app.translate

import android.view.ViewTreeObserver
import home.feed.HomeTabFragment
import com.tools.web.hi.browser.ui.translate.TransActivity
import menu.MultiMenuPopup
import menu.ShownMenu
import menu.SingleMenuPopup
import widget.DropdownSpinner
import widget.SpinnerDropdown

class LayoutListener(private val target: Any, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                // A height of 0 means row2 has not been laid out yet, so this pass does nothing
                // and waits for the next one.
                if ((target as TransActivity).binding.row2.height > 0) {
                    // Scrolls so that the divider sits in the middle of the scroll view.
                    val center = target.binding.scroll.height / 2
                    // For example, if the divider's y is 900 and the scroll view is 1000 high,
                    // this scrolls to 400.
                    target.binding.scroll.scrollTo(0, (target.binding.divider.y - center).toInt())
                    // The listener stays attached until the flow reaches step 2. Until then, each
                    // layout pass recenters the scroll view again.
                    if ((target.viewModel.flowStep.value as Number).toInt() == 2) {
                        target.binding.row2.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
                return Unit
            }
            1 -> {
                // This runs once: the content is sized to the container height minus the app bar's
                // pinned part (its height less its scroll range), then the listener is removed.
                if (HomeTabFragment.requireBinding(target as HomeTabFragment).container.height > 0) {
                    HomeTabFragment.requireBinding(target).content.layoutParams.height =
                        HomeTabFragment.requireBinding(target).container.height -
                            HomeTabFragment.requireBinding(target).appBar.let { it.height - it.totalScrollRange }
                    HomeTabFragment.requireBinding(target).content.requestLayout()
                    HomeTabFragment.requireBinding(target).container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                return Unit
            }
            2 -> {
                val listPopupWindow = target as MultiMenuPopup
                if (listPopupWindow.isShowing()) {
                    val list = listPopupWindow.shownMenus
                    // Only the first shown menu is checked for modality. If it is modal, or there
                    // are no menus, this pass leaves the windows alone.
                    if (list.size <= 0 || (list[0] as ShownMenu).window.modal) {
                        return Unit
                    }
                    val anchor = listPopupWindow.anchorView
                    if (anchor != null && anchor.isShown) {
                        // `show()` is called again on every shown window so they follow the anchor
                        // after the layout change.
                        for (item in (list as ArrayList<ShownMenu>)) {
                            item.window.show()
                        }
                    } else {
                        listPopupWindow.dismiss()
                    }
                }
                return Unit
            }
            3 -> {
                val popupWindow = target as SingleMenuPopup
                if (popupWindow.isShowing()) {
                    val dropdown = popupWindow.popup
                    // A modal dropdown is left as it is on every layout pass.
                    if (dropdown.modal) {
                        return Unit
                    }
                    val anchor = popupWindow.anchorView
                    if (anchor != null && anchor.isShown) {
                        dropdown.show()
                    } else {
                        popupWindow.dismiss()
                    }
                }
                return Unit
            }
            4 -> {
                val textView = target as DropdownSpinner
                val internalPopup = textView.internalPopup
                // The popup is opened only if the internal popup is not already showing, using the
                // view's current text direction and alignment.
                if (!internalPopup.isShowing()) {
                    val direction = textView.textDirection
                    val alignment = textView.textAlignment
                    val renderer = textView.popup
                    renderer.show(direction, alignment)
                }
                val observer = textView.viewTreeObserver
                // The listener is removed whether or not the popup was shown, so this branch runs
                // once per registration.
                observer?.removeOnGlobalLayoutListener(this)
                return Unit
            }
            else -> {
                val popupWindow = target as SpinnerDropdown
                val anchor = popupWindow.anchorView
                // `getGlobalVisibleRect` fills `visibleRect` and returns false when no part of the
                // anchor is visible on screen. In that case, or when the anchor is detached, the
                // dropdown is dismissed.
                if (anchor.isAttachedToWindow && anchor.getGlobalVisibleRect(popupWindow.visibleRect)) {
                    // The content width is recomputed before `show()` so the dropdown fits the
                    // anchor's current size.
                    popupWindow.computeContentWidth()
                    popupWindow.show()
                } else {
                    popupWindow.dismiss()
                }
                return Unit
            }
        }
    }
}
