/*
 * Gson type token for a nullable list of nullable lists, used when parsing completion entries.
 */
package search

import com.google.gson.reflect.TypeToken

class NestedListType : TypeToken<List<List<Any?>?>?>()
