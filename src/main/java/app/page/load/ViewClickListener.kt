/*
 * Handles clicks on LinkEditDialog's buttons, chosen by clickType: 0 dismisses, 1 swaps the option
 * buttons for a text field with its title and subtitle, and any other value saves. The swap uses
 * zero-length alpha animations, so views change at once, with HideViewOnEndListener setting hidden
 * ones to GONE. The save path reads the text field and closes the dialog.
 */
package app.page.load

import android.view.View
import android.view.WindowManager
import app.background.EventReporter
import app.ui.binding.AdLoadResult
import app.util.ShowKeyboardTask
import app.browser.ads.ToastHelper
import com.tools.web.hi.browser.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * LinkEditDialog 中各按钮的点击处理
 */
class ViewClickListener(
    private val dialog: LinkEditDialog,
    private val clickType: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (clickType) {

            // ---------------- 隐藏 / 取消按钮 ----------------
            0 -> dialog.dismissDialog() // 隐藏 Dialog 的方法

            // ---------------- 扩展按钮：切换选项显示 ----------------
            1 -> {
                // 上报交互事件
                EventReporter.trackEventWithArg("HB_short_report", "other")
                // The dialog's binding is cast to AdLoadResult; another binding type would throw
                // ClassCastException here.
                val mBinding = dialog.binding as AdLoadResult

                // 显示输入框和标题，隐藏其他选项
                val tView = mBinding.tvTitle
                val tvSubtitle = mBinding.tvSubtitle

                val view = arrayOf<View>(
                    mBinding.option1,
                    mBinding.option2,
                    mBinding.option3,
                    mBinding.edtContent,
                    tView,
                    tvSubtitle
                )
                val focus = mBinding.edtContent

                for (v in view) {
                    // Of the six views, the field, title and subtitle are shown; option1 to
                    // option3 fade out and go GONE.
                    if (v == focus || v == mBinding.tvTitle || v == mBinding.tvSubtitle) {
                        // 输入框和两个文本控件：显示并淡入
                        v.visibility = View.VISIBLE
                        // Visibility is set first so the fade-in can be seen; duration 0 makes
                        // alpha 1 immediate.
                        v.animate()
                            .alpha(1f)
                            .setDuration(0)
                            .setListener(AnimationEndListener(0, null))
                            .start()
                    } else {
                        // 其他控件：淡出后隐藏
                        v.animate()
                            .alpha(0f)
                            .setDuration(0)
                            .setListener(
                                HideViewOnEndListener(
                                    v,
                                    null,
                                    0
                                )
                            )
                            .start()
                    }
                }

                // ---------------- 焦点与键盘管理 ----------------
                mBinding.edtContent.requestFocus()
                val context = dialog.requireContext()
                val edtContent = mBinding.edtContent
                edtContent.requestFocus()
                // The keyboard is opened by ShowKeyboardTask in a main-thread coroutine after the
                // field takes focus.
                MainScope().launch(block = ShowKeyboardTask(context, edtContent))

                // 设置 Dialog softInputMode： resize + hidden
                val window = dialog.dialog?.window
                // ADJUST_RESIZE shrinks the dialog window to fit above the keyboard.
                window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                )
            }

            // ---------------- 保存按钮 ----------------
            else -> {
                val mBinding = dialog.binding as AdLoadResult
                // Whitespace-only input counts as empty: no toast, but the dialog still closes.
                val inputContent = mBinding.edtContent.text.trim()
                if (inputContent.isNotEmpty()) {
                    ToastHelper.show(R.string.page_tab_post_hint_linked)
                }
                // Dismissed on every save click, whatever the input.
                dialog.dismissDialog()
            }
        }
    }
}
