/*
 * Waits for a layout pass with real sizes, does its work once, then removes itself. Kind 0 fires
 * the section callback picked by threshold, sizes the divider and scrolls to and highlights the
 * section named in the intent. Kind 1 cuts the list down to threshold pixels. Until removal, each
 * global layout pass repeats the check.
 */
package app.ai

import android.content.res.Resources
import android.view.ViewTreeObserver
import app.AppUtils as ScreenUtils
import app.download4.TabSheetFragment
import app.ui.binding.ChatStatsBinding
import app.ui.binding.ListHeaderBinding
import dimension.DisplayUnits as DimensionUtils
import com.tools.web.hi.browser.ui.ai.AiCenterActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Kind 0 sizes the AI center page and scrolls to the requested section; kind 1 caps the sheet list height. */
class AiLayoutListener private constructor(val kind: Int, val target: Any, val threshold: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Threshold is the screen height minus the status bar height minus 144 converted by
     * DimensionUtils, so 2000 − 80 − 432 gives 1488.
     */
    constructor(v: TabSheetFragment) :
            this(1, v, (Resources.getSystem().displayMetrics.let { it.heightPixels - ScreenUtils.getStatusBarHeight() - DimensionUtils.applyDimension("getDisplayMetrics(...)", 1, 144.0f).toInt() }))
    constructor(v: AiCenterActivity, u1: Int) : this(0, v, u1)
    override fun onGlobalLayout() {
        when(kind){
            0->{
                val v = target as AiCenterActivity
                // Nothing happens until the scroll view has been measured with a nonzero height.
                if((v.binding!! as ChatStatsBinding).scrollView.height>0){
                    // These callbacks run on every pass where the scroll view has height,
                    // including passes before the third grid is measured. A threshold outside
                    // these four runs none.
                    when(threshold){
                        235->{
                            (v.viewModel as AiCenterViewModel).callbacks.onDailyShown.invoke()
                            AiCenterActivity.handleEntry(v)
                        }
                        346->{
                            (v.viewModel as AiCenterViewModel).callbacks.onSummaryShown.invoke()
                            v.summaryRequested=true
                        }
                        568->{
                            (v.viewModel as AiCenterViewModel).callbacks.onWeeklyShown.invoke()
                            AiCenterActivity.handleEntry(v)
                        }
                        787->{
                            (v.viewModel as AiCenterViewModel).callbacks.onMonthlyShown.invoke()
                            AiCenterActivity.handleEntry(v)
                        }
                    }
                    if((v.binding!! as ChatStatsBinding).statsGridContainer3.height>0){
                        val layoutParams = (v.binding!! as ChatStatsBinding).divider.layoutParams
                        // The divider takes the height the scroll view has left after the third
                        // grid, so 1800 − 1200 gives 600.
                        layoutParams.height = (v.binding!! as ChatStatsBinding).scrollView.height-(v.binding!! as ChatStatsBinding).statsGridContainer3.height
                        (v.binding!! as ChatStatsBinding).divider.requestLayout()
                        val intExtra = v.intent?.getIntExtra("zfngwjaktk",0) ?: 0
                        // The extra picks a highlight index and a scroll offset. 345 gives index 0
                        // and offset 0. A missing or unknown value gives −1 and offset 0, so the
                        // page scrolls to the top and nothing is highlighted.
                        val w= when(intExtra){
                            567->2
                            786->3
                            234->1
                            345->0
                            else->-1
                        }
                        val top=when(intExtra){
                            567->(v.binding!! as ChatStatsBinding).statsGridContainer4.top
                            786->(v.binding!! as ChatStatsBinding).statsGridContainer3.top
                            234->(v.binding!! as ChatStatsBinding).statsGridContainer1.top
                            345->0
                            else->0
                        }
                        // Each call starts its own coroutine on the main scope, so this layout
                        // callback returns without waiting for the scroll or the highlight.
                        MainScope().launch { scrollToTop(v,top) }
                        if(w!=-1) MainScope().launch { updateHighlight(v,w) }
                        (v.binding!! as ChatStatsBinding).statsGridContainer3.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
            else->{
                val v = target as TabSheetFragment
                // The listener stays attached until the list grows past the threshold, so a
                // 1600-pixel list with threshold 1488 is cut to 1488.
                if((v.binding!! as ListHeaderBinding).list.height>0&&(v.binding!! as ListHeaderBinding).list.height>threshold){
                    val layoutParams = (v.binding!! as ListHeaderBinding).list.layoutParams
                    layoutParams.height = threshold
                    (v.binding!! as ListHeaderBinding).list.requestLayout()
                    (v.binding!! as ListHeaderBinding).list.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        }
    }
}
