/*
 * Draws a solid center circle with filled rings that grow outward and fade, and redraws itself
 * every frameDelay ms. Sizes, colors and delay come from XML attributes, with dp defaults.
 * radiusList and alphaList are parallel lists with one entry per ring. onDraw paints each ring,
 * grows and fades it, adds a ring once the spread passes a threshold and drops the oldest when
 * three exist. onSizeChanged must set the center and the per-frame fade alpha0 before rings can
 * fade.
 */
package com.tools.web.hi.browser.ui.home.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat as ContextColor
import com.tools.web.hi.browser.R
import text.KeyFormatter
import kotlin.math.ceil
import kotlin.math.max

open class SpreadView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var frameDelay = 50  // 50 ms
    /**
     * The ring offset beyond radius0 at which a new ring starts, in px (60 dp by default).
     */
    private var maxRadiusPlus = 0
    private var radius0 = 0
    /**
     * The number of pixels a ring grows per frame (5 dp by default).
     */
    private var spreadDistance = 0

    /**
     * Parallel to radiusList: entry i is the alpha of ring i.
     */
    private val alphaList = ArrayList<Int>()
    private val radiusList = ArrayList<Int>()

    private val centerCirclePaint: Paint
    private val spreadCirclePaint: Paint

    private var centerX = 0
    private var centerY = 0
    /**
     * The alpha lost per frame. onSizeChanged sets it so a ring fades out while growing from
     * radius0 to the half-width.
     */
    private var alpha0 = 0

    init {
        // 默认尺寸（dp 转 px）
        val defaultMaxRadiusPlus = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 60f, Resources.getSystem().displayMetrics
        ).toInt()
        val defaultRadius0 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics
        ).toInt()
        val defaultSpreadDistance = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics
        ).toInt()

        // 读取 XML 属性
        val array = context.obtainStyledAttributes(attrs, R.styleable.SpreadView, 0, 0)
        // Attributes are read by their index within R.styleable.SpreadView, so these numbers
        // follow that array's order.
        radius0 = array.getDimensionPixelSize(4, defaultRadius0)
        maxRadiusPlus = array.getDimensionPixelSize(3, defaultMaxRadiusPlus)
        val centerColor = array.getColor(0, ContextColor.getColor(context, R.color.color_primary))
        val spreadColor = array.getColor(5, ContextColor.getColor(context, R.color.color_primary))
        spreadDistance = array.getDimensionPixelSize(2, defaultSpreadDistance)
        frameDelay = array.getInt(1, 50)
        array.recycle()

        // 中心圆笔刷
        centerCirclePaint = Paint().apply {
            color = centerColor
            isAntiAlias = true
        }

        // 扩散圆笔刷
        alphaList.add(200)
        radiusList.add(0)
        spreadCirclePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            // 默认实心 + 宽度 3dp
            strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics
            ).toInt().toFloat()
            // Setting color afterwards also replaces this alpha with the color's own. onDraw sets
            // alpha per ring anyway.
            alpha = 255
            color = spreadColor
        }
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (visibility == GONE) return

        // 画多层扩散圆
        for (i in radiusList.indices) {
            val alpha = alphaList[i]
            spreadCirclePaint.alpha = alpha

            val currentRadius = radiusList[i] + radius0
            canvas.drawCircle(
                centerX.toFloat(),
                centerY.toFloat(),
                currentRadius.toFloat(),
                spreadCirclePaint
            )

            // 更新透明度与半径
            if (alpha > 0) {
                // A ring stops growing and fading once its offset reaches centerX - radius0, where
                // its edge meets the view's side. It is then drawn at its last alpha until
                // removed.
                if (radiusList[i] < centerX - radius0) {
                    // For example, with half-width 300, radius0 90 and spreadDistance 15, step is
                    // 14 and alpha0 is 19. Alpha 255 then reaches 0 after 14 frames.
                    alphaList[i] = max(alpha - alpha0, 0)
                    radiusList[i] += spreadDistance
                }
            }
        }

        // 当最新一层扩散到设定距离时，新增一层
        if ((KeyFormatter.fromEnd(1, radiusList) as Int) >= maxRadiusPlus - radius0) {
            radiusList.add(0)
            alphaList.add(255)
        }

        // 删除最旧的一层
        if (radiusList.size >= 3) {
            alphaList.removeAt(0)
            radiusList.removeAt(0)
        }

        // Drawn last so the center circle covers the inner part of every ring.
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius0.toFloat(), centerCirclePaint)

        // Schedules the next frame, so the animation keeps looping while the view draws. The GONE
        // check returns before this and ends the loop.
        postInvalidateDelayed(frameDelay.toLong())
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2
        centerY = h / 2

        // The number of frames a ring edge takes to travel from radius0 to the half-width, using
        // integer division.
        val step = (centerX - radius0) / spreadDistance
        alpha0 = ceil(255f / step).toInt()
    }
}
