/*
 * Gson type token capturing Map<String, String> for generic deserialization.
 */
package app.browser.ads

import com.google.gson.reflect.TypeToken as TypeTokenBase

class StringMapTypeToken : TypeTokenBase<Map<String, String>>()
