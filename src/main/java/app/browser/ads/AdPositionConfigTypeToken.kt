/*
 * Gson type token capturing a string-to-string map for generic deserialization.
 */
package app.browser.ads

import com.google.gson.reflect.TypeToken as TypeTokenBase

class AdPositionConfigTypeToken : TypeTokenBase<Map<String, String>>()
