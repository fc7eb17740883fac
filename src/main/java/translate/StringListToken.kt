/*
 * Gson type token for a flat string list, read from a one-level JSON array.
 */
package translate

import com.google.gson.reflect.TypeToken as TypeTokenBase

class StringListToken : TypeTokenBase<ArrayList<String>>()
