/*
 * A FlexboxLayout that takes its layout settings from the XML attribute set when it is built, and
 * hides any child that does not fit inside its own area after each layout pass. The init block
 * reads the flex settings, the divider drawables and the divider modes by attribute index. For
 * dividers, the shared value is applied first and the specific horizontal or vertical values then
 * override it. onLayout lets FlexboxLayout place the children first. It then walks the children,
 * works out each one's box in its parent's coordinates, and sets the child to VISIBLE or
 * INVISIBLE.
 */
package com.google.android.flexbox

import com.google.android.flexbox.FlexboxLayout
import support.ViewIterator

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class VisibleFlexboxLayout(context: Context, attrs: AttributeSet?) : FlexboxLayout(context, attrs, 0) {
    init {
        // maxLine is -1 before attributes are read, and -1 is also the fallback when the attribute
        // is absent.
        // FlexboxLayout's constructor has already made its helper and line lists.
        maxLine = -1
        // The TypedArray is read by fixed index into R.styleable.FlexboxLayout and must stay open
        // until the recycle call at the end of this block.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.FlexboxLayout, 0, 0)
        flexDirection = arr.getInt(5, 0)
        flexWrap = arr.getInt(6, 0)
        justifyContent = arr.getInt(7, 0)
        alignItems = arr.getInt(1, 0)
        alignContent = arr.getInt(0, 0)
        maxLine = arr.getInt(8, -1)
        // The shared drawable goes to both directions first, so the specific drawables read next
        // can replace it. For example, if the shared drawable and only the horizontal one are
        // given, horizontal uses its own drawable and vertical keeps the shared one.
        val showDivider = arr.getDrawable(2)
        if (showDivider != null) {
            setDividerDrawableHorizontal(showDivider)
            setDividerDrawableVertical(showDivider)
        }
        val dividerDrawableHorizontal = arr.getDrawable(3)
        if (dividerDrawableHorizontal != null) {
            setDividerDrawableHorizontal(dividerDrawableHorizontal)
        }
        val dividerDrawableVertical = arr.getDrawable(4)
        if (dividerDrawableVertical != null) {
            setDividerDrawableVertical(dividerDrawableVertical)
        }
        // A value of 0 counts as absent here, so an attribute set to 0 can't clear a mode. The
        // shared mode is set on both directions, then index 11 may override vertical and index 10
        // may override horizontal.
        val showDividerVertical = arr.getInt(9, 0)
        if (showDividerVertical != 0) {
            this.showDividerVertical = showDividerVertical
            this.showDividerHorizontal = showDividerVertical
        }
        val dividerVertical = arr.getInt(11, 0)
        if (dividerVertical != 0) {
            this.showDividerVertical = dividerVertical
        }
        val dividerHorizontal = arr.getInt(10, 0)
        if (dividerHorizontal != 0) {
            this.showDividerHorizontal = dividerHorizontal
        }
        // Recycling hands the TypedArray back to the framework, so no read may come after this
        // line.
        arr.recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The layout's own box in its own coordinates, with origin 0,0. Children are compared
        // against it after their positions are made relative to their parent.
        val rect = Rect().apply {
            this.left = 0
            this.top = 0
            this.right = this@VisibleFlexboxLayout.width
            this.bottom = this.top + this@VisibleFlexboxLayout.height
        }
        // Each item is cast to View, so anything else yielded by the iterator would throw
        // ClassCastException.
        val iterator: Iterator<*> = ViewIterator(this, 6)
        for (child in iterator) {
            val view = child as View
            val bounds = Rect()
            val locationInWindow = IntArray(2)
            view.getLocationInWindow(locationInWindow)
            // The parent's window position is subtracted to turn the child's window position into
            // parent coordinates. For example, a child at window (120, 300) under a parent at
            // (100, 250) gets (20, 50). With no View parent, the raw window position is kept.
            val tempWindow = view.parent as? View
            if (tempWindow != null) {
                val tempWindowLocation = IntArray(2)
                tempWindow.getLocationInWindow(tempWindowLocation)
                locationInWindow[0] -= tempWindowLocation[0]
                locationInWindow[1] -= tempWindowLocation[1]
            }
            bounds.left = locationInWindow[0]
            bounds.top = locationInWindow[1]
            bounds.right = bounds.left + view.width
            bounds.bottom = bounds.top + view.height
            // Only the right and bottom edges are tested. A child at left 20 and 300 wide in a
            // 310-wide layout ends at 320, so it becomes INVISIBLE. INVISIBLE still keeps its slot
            // in the layout.
            if (bounds.bottom <= rect.bottom && bounds.right <= rect.right) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.INVISIBLE
            }
        }
    }
}
