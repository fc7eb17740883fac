package app.browser.reflect

/** The class a serializer cache is keyed by. */
typealias ClassKey = kotlin.reflect.KClass<*>
