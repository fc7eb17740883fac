/*
 * Looks up Throwable.addSuppressed(Throwable) once by reflection, when the object is first used,
 * and keeps it in addSuppressedMethod. The field stays null if no public method with that exact
 * signature exists.
 */
package throwable.suppress

import java.lang.reflect.Method

/**
 * 通过反射查找并缓存 Throwable 的 addSuppressed 方法。
 */
object SuppressMethodHolder {
    /**
     * Throwable.addSuppressed(Throwable) 方法，找不到时为 null。
     */
    @JvmField
    val addSuppressedMethod: Method?

    init {
        var addSuppressedMethod: Method? = null
        var getSuppressedMethod: Method? = null
        val methods = Throwable::class.java.methods
        for (method in methods) {
            // Only an overload taking exactly one parameter of type Throwable is accepted. Any
            // other addSuppressed signature is passed over.
            if (addSuppressedMethod == null && method.name == "addSuppressed") {
                val argTypes = method.parameterTypes
                val argType = if (argTypes.size == 1) argTypes[0] else null
                if (argType == Throwable::class.java) {
                    addSuppressedMethod = method
                }
            }
            // getSuppressed is found only so the loop can stop early once both methods are found.
            // It is never stored.
            if (getSuppressedMethod == null && method.name == "getSuppressed") {
                getSuppressedMethod = method
            }
            if (addSuppressedMethod != null && getSuppressedMethod != null) {
                break
            }
        }
        this.addSuppressedMethod = addSuppressedMethod
    }
}
