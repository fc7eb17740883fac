/*
 * Gson type token that keeps the generic type Pair<Long, String> for deserialization.
 */
package app.home.background

import com.google.gson.reflect.TypeToken as TypeTokenBase

class PairLongStringTypeToken : TypeTokenBase<Pair<Long, String>>()
