/*
 * Draws a translucent mask over this layout with a rounded transparent hole around a highlighted
 * view. onLayout picks the target, which is targetView while attached and otherwise
 * targetPlaceholder. It stores the target's padded bounds, relative to this layout, in targetRect
 * and keeps the placeholder's constraints in step with the target. onDraw then paints the mask and
 * clears targetRect out of it.
 */
package com.tools.web.hi.browser.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tools.web.hi.browser.R
import androidx.core.graphics.ColorUtils
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as AdSessionState

class HighlightConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var targetView: View? = null

    var targetPlaceholder: View? = null

    var targetRadius: Float? = null

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val targetRect = RectF()

    /**
     * 水平方向是否填充满屏
     */
    var fullWidth = false

    /**
     * Black with alpha 191 of 255, about 75% opaque.
     */
    var maskColor = ColorUtils.setAlphaComponent(0xFF000000.toInt(), 191)

    var offsetHorizontal = 0

    var offsetVertical = 0


    init {
        // ViewGroups skip onDraw by default; clearing this flag is what lets the mask be drawn.
        setWillNotDraw(false)
        attrs?.let {
            // 索引 0：是否填满宽度，4：目标圆角，1：遮罩颜色，2/3：水平/垂直偏移
            val a = context.obtainStyledAttributes(it, R.styleable.HighlightConstraintLayout, 0, 0)
            try {
                fullWidth = a.getBoolean(0, fullWidth)
                if (a.hasValue(4)) {
                    targetRadius = a.getDimension(4, 0f)
                }

                maskColor = a.getColor(1, maskColor)
                offsetHorizontal = a.getDimensionPixelSize(2, offsetHorizontal)
                offsetVertical = a.getDimensionPixelSize(3, offsetVertical)
            } finally {
                a.recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The offscreen layer makes CLEAR erase only mask pixels, not what is already on the
        // canvas beneath. Because onDraw runs before children are drawn, child views end up on top
        // of the mask.
        val sc = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        maskPaint.color = maskColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)

        // Use CLEAR xfermode to cut out target.
        targetRect.takeIf {
            !it.isEmpty
        }?.run {
            maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            // Without a configured radius the corners use half the rect height, for example 20 for
            // a 40 px tall rect, which gives pill-shaped ends.
            val radius = targetRadius ?: height() / 2
            if (fullWidth) {
                canvas.drawRoundRect(RectF(this).apply {
                    left = 0f
                    right = width.toFloat()
                }, radius, radius, maskPaint)
            } else {
                canvas.drawRoundRect(this, radius, radius, maskPaint)
            }
        }

        // The mode must be reset here, or the next frame's full mask fill would be cleared as
        // well.
        maskPaint.xfermode = null

        canvas.restoreToCount(sc)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (targetPlaceholder == null) {
            targetPlaceholder = findViewById(R.id.placeholder_for_highlight)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        ((if (isAttachedToWindow) targetView else null) ?: targetPlaceholder ?: return).apply target@{

            val selfLocation = intArrayOf(0, 0)
            val rootLocation = intArrayOf(0, 0)

            this.getLocationInWindow(selfLocation)
            this@HighlightConstraintLayout.getLocationInWindow(rootLocation)

            selfLocation[0] -= rootLocation[0]
            selfLocation[1] -= rootLocation[1]

            // Both locations are window coordinates, so their difference is relative to this
            // layout. A target at (100, 200) that is 80 by 40, with offsets 8 and 4, gives the
            // rect (92, 196, 188, 244).
            this@HighlightConstraintLayout.targetRect.set(
                (selfLocation[0] - offsetHorizontal).toFloat(),
                (selfLocation[1] - offsetVertical).toFloat(),
                (selfLocation[0] + this.width + offsetHorizontal).toFloat(),
                (selfLocation[1] + this.height + offsetVertical).toFloat()
            )

            (this@HighlightConstraintLayout.targetPlaceholder?.takeIf {
                // The sync is skipped when the placeholder is the target itself or when its params
                // are not ConstraintLayout.LayoutParams.
                it != this
            }?.layoutParams as? AdSessionState)?.takeIf {
                // Params are reassigned only when something differs, because setting layoutParams
                // requests a new layout; a constraint of 0 is the parent id, which pins the
                // placeholder's left and top to this layout.
                it.width != this.width || it.height != this.height || it.leftToLeft != 0 || it.topToTop != 0 || it.leftMargin != selfLocation[0] || it.topMargin != selfLocation[1]
            }?.apply {
                this.width = this@target.width
                this.height = this@target.height
                this.leftToLeft = 0
                this.topToTop = 0
                this.leftMargin = selfLocation[0]
                this.topMargin = selfLocation[1]
                this@HighlightConstraintLayout.targetPlaceholder?.layoutParams = this
            }
        }
    }
}
