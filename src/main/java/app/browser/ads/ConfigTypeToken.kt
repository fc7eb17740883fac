/*
 * Gson type token that keeps the ApiResponse type for deserialization.
 */
package app.browser.ads

import com.google.gson.reflect.TypeToken as TypeTokenBase

class ConfigTypeToken : TypeTokenBase<ApiResponse>()
