package constraints

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintSet

/**
 * A ConstraintSet read tag by tag from XML. ConstraintSet keeps its map of constraints and the
 * reading of one tag's attributes private, so [constraints] and [create] reach them by name.
 */
class ConstraintSetRegistry : ConstraintSet() {

    /** The constraints of this set by view id. */
    @Suppress("UNCHECKED_CAST")
    val constraints: HashMap<Int, ConstraintSetBuilder>
        get() = constraintsField.get(this) as HashMap<Int, ConstraintSetBuilder>

    companion object {
        private val constraintsField = ConstraintSet::class.java.getDeclaredField("mConstraints").apply { isAccessible = true }

        private val fillFromAttributeList = ConstraintSet::class.java.getDeclaredMethod(
            "fillFromAttributeList", Context::class.java, AttributeSet::class.java, Boolean::class.javaPrimitiveType,
        ).apply { isAccessible = true }

        /** The constraint that a Constraint tag's attributes describe ([override]: a ConstraintOverride tag). */
        @JvmStatic
        fun create(context: Context, attrs: AttributeSet, override: Boolean): ConstraintSetBuilder =
            fillFromAttributeList.invoke(ConstraintSet(), context, attrs, override) as ConstraintSetBuilder
    }
}
