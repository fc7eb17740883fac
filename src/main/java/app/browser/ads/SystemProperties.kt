/*
 * Resolves android.os.SystemProperties.get(String) once by reflection and reads property values
 * through it as trimmed strings.
 */
package app.browser.ads

import java.lang.reflect.Method

/**
 * Reflective access to android.os.SystemProperties.
 */
object SystemProperties {
    /**
     * Null when neither class loader finds the class or the method lookup throws; every such
     * failure is swallowed silently.
     */
    @JvmField
    val systemPropertyGetter: Method? = run {
        var systemPropertiesClass: Class<*>? = null
        var getMethod : Method? = null

        try {
            systemPropertiesClass = Class.forName("android.os.SystemProperties")
        } catch (e: ClassNotFoundException) {
            try {
                // Tried only when Class.forName fails.
                val systemClassLoader = ClassLoader.getSystemClassLoader()
                systemPropertiesClass = systemClassLoader.loadClass("android.os.SystemProperties")
            } catch (e2: ClassNotFoundException) {
            }
        }

        try {
            if (systemPropertiesClass != null) {
                getMethod =
                    systemPropertiesClass.getMethod("get", String::class.java)
            }
        } catch (e: Exception) {
        }
        getMethod
    }

    /**
     * Get a system property, trimmed. This returns an empty string on any error or if the property
     * is not set.
     */
    @JvmStatic
    fun getSystemProperty(key: String): String {
        val method = systemPropertyGetter
        if (method != null) {
            try {
                val value: Any? =
                    systemPropertyGetter!!.invoke(null, key)
                // The receiver is null because get is static. The trim removes every leading and
                // trailing char up to and including space, so control characters go too.
                return value?.toString()?.trim { it <= ' ' } ?: ""
            } catch (e: Exception) {
            }
        }
        return ""
    }
}
