package constraints

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintSet

/** One view's constraint in a ConstraintSet. */
typealias ConstraintSetBuilder = ConstraintSet.Constraint

private val viewIdField = ConstraintSet.Constraint::class.java.getDeclaredField("mViewId").apply { isAccessible = true }

/** The id of the view the constraint is for. */
val ConstraintSet.Constraint.id: Int get() = viewIdField.getInt(this)

/** Reads the attributes of a nested tag into this part of a constraint (ConstraintSet keeps this private). */
private fun Any.fill(context: Context, attrs: AttributeSet) {
    javaClass.getDeclaredMethod("fillFromAttributeList", Context::class.java, AttributeSet::class.java)
        .apply { isAccessible = true }
        .invoke(this, context, attrs)
}

fun ConstraintSet.Layout.fillFromAttributes(context: Context, attrs: AttributeSet) = fill(context, attrs)

fun ConstraintSet.PropertySet.fillFromAttributes(context: Context, attrs: AttributeSet) = fill(context, attrs)

fun ConstraintSet.Transform.fillFromAttributes(context: Context, attrs: AttributeSet) = fill(context, attrs)

fun ConstraintSet.Motion.fillFromAttributes(context: Context, attrs: AttributeSet) = fill(context, attrs)
