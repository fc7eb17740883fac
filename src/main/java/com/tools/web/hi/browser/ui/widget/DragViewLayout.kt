/*
 * Lets the user drag one view (dragView) around inside this RelativeLayout by changing its
 * translation, but only when a move lands inside another view (touchView) and exceeds a slop
 * threshold. dispatchTouchEvent resets the gesture state on each ACTION_DOWN.
 * onInterceptTouchEvent decides whether to take the stream from children, and onTouchEvent moves
 * the view and calls snapToEdge on release or cancel. snapToEdge starts a Scroller, and
 * computeScroll drives it frame by frame until the view rests against the nearer left or right
 * edge.
 */
package com.tools.web.hi.browser.ui.widget

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import android.widget.Scroller
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import com.tools.web.hi.browser.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class DragViewLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    companion object {
        private const val DEFAULT_FLAGS = 0
        private const val SLOP_THRESHOLD = 0.8
    }

    /**
     * 记录按下时的坐标和触摸时最后一次记录的坐标等信息
     */
    private var downX = 0f
    private var downY = 0f

    private var lastX = 0f
    private var lastY = 0f
    /**
     * Set once a move passes the slop inside touchView, and it stays true until the next
     * ACTION_DOWN resets it in dispatchTouchEvent.
     */
    private var dragging = false

    /**
     * 获取View设置在相对于父级的位置
     */
    fun View.getLocationInParent() = IntArray(2).run location@{
        getLocationInWindow(this)

        val parent = parent as View?

        parent?.run {
            IntArray(2).run {
                parent.getLocationInWindow(this)

                // Subtracting the parent's window position turns window coordinates into
                // parent-relative ones; without a parent the window coordinates are returned
                // unchanged.
                this@location[0] -= this[0]
                this@location[1] -= this[1]
            }
        }
        Point(this[0], this[1])
    }

    /**
     * 标志是否可以滑动
     */
    var canSlide: Boolean = true

    var dragViewId: Int = R.id.layout_root
        private set

    var touchViewId: Int = R.id.layout_root
        private set

    private val config by lazy {
        ViewConfiguration.get(context)
    }

    /**
     * With a scaled slop of 24 px, a drag starts only after moving more than 19.2 px from the down
     * point.
     */
    private val touchSlop by lazy {
        config.scaledTouchSlop * SLOP_THRESHOLD
    }

    private val dragView by lazy {
        // The lookup starts at rootView, so the id may belong to any view in the window, not only
        // a child; the !! throws on first use if no view has that id.
        rootView.findViewById<View>(dragViewId)!!
    }

    private val touchView by lazy {
        rootView.findViewById<View>(touchViewId)!!
    }

    private val scroller = Scroller(context)

    init {
        // 索引 0：拖动视图 id，索引 1：触摸区域视图 id
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.DragViewLayout, DEFAULT_FLAGS, DEFAULT_FLAGS)
        dragViewId = typedArray.getResourceId(0, R.id.layout_root)
        touchViewId = typedArray.getResourceId(1, R.id.layout_root)
        typedArray.recycle()
    }

    /**
     * Restores full opacity and animates dragView horizontally to whichever side its center is
     * nearer. With width 1000, a 100 px wide view at x 700 has its center at 750, which is past
     * 500, so endX = 1000 - 800 = 200 and the view slides right until its right edge meets the
     * container's.
     */
    fun snapToEdge() {
        // 重置容器透明度
        dragView.alpha = 1f

        val (start, _) = dragView.getLocationInParent()

        // 获取本地的中心点
        val centerLeft = start + dragView.width / 2
        // 获取本地的左右边距
        val leftBorder = 0 - start
        val rightBorder = width - (start + dragView.width)

        // 最终的停留点,在左边的话就取左侧的边距,反之取右侧的边距
        val endX = if (centerLeft > width / 2) {
            rightBorder
        } else {
            leftBorder
        }

        // startScroll takes a distance, not a target, so the final translationX is the current one
        // plus endX; invalidate triggers computeScroll to start stepping.
        scroller.startScroll(dragView.translationX.toInt(), 0, endX, 0)
        invalidate()
    }

    override fun computeScroll() {
        super.computeScroll()
        // Each frame copies the scroller's current x into translationX and invalidates again,
        // until computeScrollOffset reports the animation finished.
        if (scroller.computeScrollOffset()) {
            dragView.translationX = scroller.currX.toFloat()
            invalidate()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        // 当第一次触摸过来的时候，确保已有的定位是正确的
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Resetting here, before children or onTouchEvent see the event, makes every gesture
            // start undragged with fresh reference points.
            dragging = false
            downX = ev.x
            downY = ev.y

            lastX = ev.x
            lastY = ev.y

            val rawX = ev.rawX
            val rawY = ev.rawY
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * 在拦截器中，判断当前按下区域为触发拖动区域，那么就消费掉，由于滑动的触发还需要在[onTouchEvent]拖动的时候才触发
     * 所以拦截的条件，有增加[dragging]标识来判断
     * @param ev
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The when yields true only for a move inside touchView beyond the slop. takeIf turns
        // false, or true while canSlide is off, into null, so the result falls back to
        // RelativeLayout's own decision.
        return when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                // 只有action_move的时候才需要去处理
                // 等于在这时候才真正的再去对[down]事件进行判断，可以灵活调整方向
                val deltaY = abs(ev.y - downY)
                val deltaX = abs(ev.x - downX)

                val touchRect = Rect()
                touchView.getGlobalVisibleRect(touchRect)

                // 判断这次Move的触点在不在[touchView]中,以及是否已经大于了判断拖动的阈值
                val inTouchArea = ev.rawX.toInt() in touchRect.left..touchRect.right && ev.rawY.toInt() in touchRect.top..touchRect.bottom && (deltaX > touchSlop || deltaY > touchSlop)

                inTouchArea.also {
                    if (it && canSlide) {
                        dragView.alpha = 0.5f
                        dragging = true
                    }
                }
            }
            else -> false
        }.takeIf {
            it && canSlide
        } ?: super.onInterceptTouchEvent(ev)
    }

    /**
     * 因为是滑动控件，所有只需要在touch事件中，拖动事件的时候，去变更滑块位置即可.
     * 如果作为惯性的滑动，就需要对down|up事件进行处理，但这里不做考虑，所以只在Move中处理。
     * 关于吸附效果，请参阅 [snapToEdge]
     * @param ev
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // 重置拖动坐标
                downX = ev.x
                downY = ev.y

                lastX = ev.x
                lastY = ev.y

                val rawX = ev.rawX
                val rawY = ev.rawY
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                snapToEdge()
            }

            MotionEvent.ACTION_MOVE -> {
                // 滑动了多少
                val (deltaX, deltaY) = (ev.x - lastX) to (ev.y - lastY)

                // 拖动区域本地的位置
                val (drawX, drawY) = dragView.getLocationInParent()

                // 拖动区域的本地具体坐标系
                val (drawLeft, drawTop) = drawX to drawY
                val (drawRight, drawBottom) = drawX + dragView.width to drawY + dragView.height

                val deltaY2 = abs(ev.y - downY)
                val deltaX2 = abs(ev.x - downX)

                val touchRect = Rect()
                touchView.getGlobalVisibleRect(touchRect)

                // 判断这次Move的触点在不在[touchView]中,以及是否已经大于了判断拖动的阈值
                val inTouchArea = ev.rawX.toInt() in touchRect.left..touchRect.right && ev.rawY.toInt() in touchRect.top..touchRect.bottom && (deltaX2 > touchSlop || deltaY2 > touchSlop)

                inTouchArea.apply {
                    if (this) dragging = true
                }

                if (dragging) {
                    dragView.alpha = 0.5f

                    val (afterX, afterY) = when {
                        // 右方向,且未达到右边距
                        deltaX > 0 && drawRight < width -> {
                            // 计算要移动的X坐标
                            dragView.translationX + deltaX
                        }
                        // 左方向,且未达到左边距
                        deltaX < 0 && drawLeft >= 0 -> {
                            // 计算要移动的X坐标
                            dragView.translationX + deltaX
                        }
                        else -> {
                            dragView.translationX
                        }
                    } to when {
                        // 下方向,且未达到下边距
                        deltaY > 0 && drawBottom < height -> {
                            // 计算要移动的Y坐标，不越过下边界
                            min(dragView.translationY + deltaY, dragView.translationY + (height - drawBottom))
                        }
                        // 上方向,且未达到上边距
                        deltaY < 0 && drawTop >= 0 -> {
                            // 计算要移动的Y坐标，不越过上边界
                            max(dragView.translationY + deltaY, dragView.translationY + (0 - drawTop))
                        }
                        else -> dragView.translationY
                    }

                    dragView.translationX = afterX
                    dragView.translationY = afterY
                }
                // These are updated on every move, even when not dragging, so a drag that starts
                // later does not jump by the distance already moved.
                lastX = ev.x
                lastY = ev.y

                ev.rawX to ev.rawY
            }
            else -> {}
        }


        // The event is consumed only while dragging with sliding enabled; otherwise
        // RelativeLayout's default handling decides.
        return dragging.takeIf {
            it && canSlide
        } ?: super.onTouchEvent(ev)
    }

}
