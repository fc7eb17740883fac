package cameratarget

/** Options naming the use case a configuration is for. */
object TargetOptions {
    const val TARGET_CLASS_OPTION = "camerax.core.target.class"
    const val TARGET_NAME_OPTION = "camerax.core.target.name"
}
