package solver

/** A variable of the layout solver with its [strengths], one weight for each of the nine levels. */
class ConfigSnapshot(@JvmField val name: String) {
    @JvmField
    val strengths = FloatArray(9)

    override fun toString(): String = name
}

/** A goal row of the layout solver, whose variables are read through an accessor. */
class ConfigHolder
