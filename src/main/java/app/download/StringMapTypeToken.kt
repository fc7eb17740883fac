/*
 * Gson type token that captures Map<String, String> for generic parsing.
 */
package app.download

import com.google.gson.reflect.TypeToken as GenericTypeHolder

class StringMapTypeToken : GenericTypeHolder<Map<String, String>>()
