/*
 * Gson type token for a list of string lists, read from nested JSON arrays.
 */
package translate

import com.google.gson.reflect.TypeToken as TypeTokenBase

class NestedStringListToken : TypeTokenBase<ArrayList<ArrayList<String>>>()
