package rollouts

/** The variant of one rollout this install is in, and the config parameter it sets. */
data class RolloutAssignment(
    val rolloutId: String,
    val variantId: String,
    val parameterKey: String,
    val parameterValue: String,
    val templateVersion: Long,
)

/**
 * Builds a [RolloutAssignment]; bit 1 of [setFlags] tells that [templateVersion] was set. Building
 * with a property not set fails and names it.
 */
class RolloutAssignmentBuilder {
    var rolloutId: String? = null
    var variantId: String? = null
    var parameterKey: String? = null
    var parameterValue: String? = null
    var templateVersion: Long = 0
    var setFlags: Byte = 0

    fun build(): RolloutAssignment {
        val rolloutId = rolloutId
        val variantId = variantId
        val parameterKey = parameterKey
        val parameterValue = parameterValue
        if (setFlags.toInt() and 1 == 0 || rolloutId == null || variantId == null || parameterKey == null || parameterValue == null) {
            val missing = StringBuilder()
            if (rolloutId == null) missing.append(" rolloutId")
            if (variantId == null) missing.append(" variantId")
            if (parameterKey == null) missing.append(" parameterKey")
            if (parameterValue == null) missing.append(" parameterValue")
            if (setFlags.toInt() and 1 == 0) missing.append(" templateVersion")
            throw IllegalStateException("Missing required properties:$missing")
        }
        return RolloutAssignment(rolloutId, variantId, parameterKey, parameterValue, templateVersion)
    }
}

/** The rollouts this install takes part in. */
class RolloutsState(@JvmField val rolloutAssignments: Set<RolloutAssignment>)
