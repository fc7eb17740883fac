/*
 * Runs the translate screen's callbacks, with `kind` choosing the action. Most branches cast the
 * argument to the type they expect, though kind 1 ignores the `View` it receives. Kind 2 schedules
 * banner refreshes on a 20-second cycle. Kinds 3, 4 and the default branch react to focus state,
 * preset text and layout steps. The default branch, for value 1, attaches `LayoutListener` kind 0
 * to row2 so the scroll view recenters after the next layout.
 */
package app.translate

import android.os.SystemClock
import android.view.View
import com.tools.web.hi.browser.ui.translate.TransActivity

class TransActionHandler(private val activity: TransActivity, private val kind: Int) : Function1<Any?, Any> {
    override fun invoke(param: Any?): Any {
        when (kind) {
            0 -> {
                (param as Boolean).let { return activity.finishWithAd() }
            }
            1 -> {
                (param as View).let {
                    com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity)
                    activity.finish()
                }
                return Unit
            }
            2 -> {
                (param as Boolean).let {
                    try {
                        // When `it` is false, the delay is whatever remains of 20 s since the last
                        // request. For example, a request 8 s ago gives 12000 ms, and one 25 s ago
                        // gives -5000 ms.
                        val delay = if (it) 0L else 20000L - (SystemClock.elapsedRealtime() - activity.lastRequestTime)
                        val currentJob = activity.refreshJob
                        if (currentJob != null && currentJob.isActive) {
                            // With a refresh job already running, the cycle restarts only when the
                            // refresh is due, the banner has loaded, or no banner was requested.
                            // Restarting means cancelling the job, loading the banner at once and
                            // starting a new full 20-second timer.
                            if (delay <= 0 || activity.bannerLoaded || !activity.bannerRequested) {
                                activity.refreshJob?.cancel(null)
                                activity.loadBanner(false)
                                activity.startRefreshTimer(20000L, it)
                            }
                        } else {
                            activity.startRefreshTimer(delay, it)
                        }
                    } catch (e: Throwable) {
                        e.message
                    }
                }
                return Unit
            }
            3 -> {
                (param as Int?)?.let {
                    // Focus codes: 1 focuses the input and shows the keyboard, 2 moves focus to
                    // row3 and hides it, and 3 only hides it. Null and other values do nothing.
                    when (it) {
                        1 -> {
                            activity.binding.input.requestFocus()
                            com.blankj.utilcode.util.KeyboardUtils.showSoftInput(activity.binding.input)
                        }
                        2 -> {
                            activity.binding.row3.requestFocus()
                            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity.binding.input)
                        }
                        3 -> com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity.binding.input)
                    }
                }
                return Unit
            }
            4 -> {
                (param as String).takeIf { it.isNotEmpty() }?.let {
                    activity.binding.input.setText(it)
                    activity.binding.input.setSelection(it.length)
                }
                return Unit
            }
            else -> {
                (param as Int?)?.let {
                    if (it == 1) {
                        activity.binding.row2.requestLayout()
                        activity.binding.row2.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(activity, 0))
                    }
                }
                return Unit
            }
        }
    }
}
