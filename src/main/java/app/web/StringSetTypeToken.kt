/*
 * Gives Gson the full HashSet<String> type, which generics otherwise erase at runtime.
 */
package app.web

import java.util.HashSet

class StringSetTypeToken : com.google.gson.reflect.TypeToken<HashSet<String>>()
