package ads.mediation

import java.lang.reflect.Method

/**
 * Calls a listener method by name: the public method of that name whose parameter count matches
 * and whose parameters take the arguments. Nothing is called when the listener has no such method.
 */
object ListenerDispatch {
    private val boxes = mapOf<Class<*>, Class<*>>(
        java.lang.Boolean.TYPE to java.lang.Boolean::class.java,
        java.lang.Integer.TYPE to java.lang.Integer::class.java,
        java.lang.Long.TYPE to java.lang.Long::class.java,
        java.lang.Float.TYPE to java.lang.Float::class.java,
        java.lang.Double.TYPE to java.lang.Double::class.java,
    )

    @JvmStatic
    fun dispatch(target: Any, name: String, vararg args: Any?) {
        val method = find(target.javaClass, name, args) ?: return
        method.isAccessible = true
        method.invoke(target, *args)
    }

    private fun find(type: Class<*>, name: String, args: Array<out Any?>): Method? =
        type.methods.firstOrNull { m ->
            m.name == name && m.parameterTypes.size == args.size &&
                m.parameterTypes.indices.all { i -> accepts(m.parameterTypes[i], args[i]) }
        }

    private fun accepts(param: Class<*>, arg: Any?): Boolean {
        if (arg == null) return !param.isPrimitive
        val type = boxes[param] ?: param
        return type.isInstance(arg)
    }
}
