/*
 * Draws a circular progress ring over the image: a full track circle plus a round-capped arc that
 * starts at the top and sweeps clockwise in proportion to a 0–100 percentage. onSizeChanged
 * computes the center, radius and arc bounds that onDraw uses, and the setters update the sweep or
 * the color and request a redraw.
 */
package com.tools.web.hi.browser.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.tools.web.hi.browser.R

/**
 * <pre>
 *     desc   : 圆环view
 * </pre>
 */
class ProgressCircle (context: Context?, attrs: AttributeSet?)
    : AppCompatImageView(context!!, attrs) {

    private var arcBounds: RectF? = null // 进度弧的矩形区域
    private val startAngle = -90f // 圆弧起始角度，-90度表示从顶部开始
    private var progressSweep = 0f // 当前进度扫过的角度
    private var radius = 0 // 圆环半径
    private var centerX = 0 // 圆心 X 坐标
    private var centerY = 0 // 圆心 Y 坐标

    /**
     * Holds a color resource id, not a color value; it is resolved through resources wherever the
     * paint color is set.
     */
    private var progressColor = R.color.lib_130002
    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 3 dp in pixels from the system display
     * metrics, which is 6 at density 2.0.
     */
    private val strokeWidth = android.util.TypedValue.applyDimension(1, 3.0f, android.content.res.Resources.getSystem().displayMetrics).toInt() // 圆环线宽（像素）

    // 画笔 - 用于绘制轨道和进度圆环
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(R.color.lib_130102)
        this.strokeWidth = this@ProgressCircle.strokeWidth.toFloat()
        style = Paint.Style.STROKE
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(progressColor)
        this.strokeWidth = this@ProgressCircle.strokeWidth.toFloat()
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND // 圆角样式
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat() - strokeWidth / 2, trackPaint)
        // arcBounds is set only in onSizeChanged, so drawing before a size has been assigned
        // throws here.
        canvas.drawArc(arcBounds!!, startAngle, progressSweep, false, progressPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The ring sits in the top-left square of side min(w, h). For w 100, h 120 and a 6 px
        // stroke, size is 50, radius 47, center (50, 50) and arc bounds (6, 6, 94, 94), and
        // onDraw's track circle uses radius 47 - 3 = 44, so both strokes share one path.
        val size = minOf(w, h) / 2 // 取宽高中较小值的一半作为圆心位置
        radius = size - strokeWidth / 2 // 减去线宽的一半，确保圆环完整显示
        centerX = size
        centerY = size
        arcBounds = RectF(
            (centerX - radius + strokeWidth / 2).toFloat(),
            (centerY - radius + strokeWidth / 2).toFloat(),
            (centerX + radius - strokeWidth / 2).toFloat(),
            (centerY + radius - strokeWidth / 2).toFloat()
        )
    }

    fun setProgress(progress: Float) {
        // A progress of 25 gives a 90 degree sweep; postInvalidate may be called from any thread.
        progressSweep = (360 * progress / 100) // 根据进度百分比计算对应的扫过角度
        postInvalidate() // 请求重绘
    }

    /**
     * 设置进度颜色
     * @param color
     */
    fun setProgressColor(color: Int) {
        // Expects a color resource id, like the default value of progressColor.
        progressColor = color
        progressPaint.color = resources.getColor(progressColor)
        postInvalidate()
    }
}
