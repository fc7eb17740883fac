package logging

/** Log tags for classes: the simple name, cut to the 23 characters a log tag may have. */
object LogTags {
    @JvmStatic
    fun tagOf(type: Class<*>): String = type.simpleName.ifEmpty { type.name.substringAfterLast('.') }.take(23)

    @JvmStatic
    fun of(type: Class<*>): String = tagOf(type)

    @JvmStatic
    fun forClass(type: Class<*>): String = tagOf(type)
}
