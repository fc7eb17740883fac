/*
 * Subclasses Gson's TypeToken so that the captured type is Any.
 */
package app.browser.ads

import com.google.gson.reflect.TypeToken

class ValueHolder : TypeToken<Any>() {
}
