/*
 * Gson type token for a nullable list of untyped elements, used when parsing completion responses.
 */
package search

import com.google.gson.reflect.TypeToken

class ObjectListType : TypeToken<List<Any?>?>()
