package app.browser.ads

import app.reflect.TypeTokenBase

/**
 * Carries Map<String, String>, the same type argument as StringMapTypeToken.
 */
class AdPositionConfigTypeToken : TypeTokenBase<Map<String, String>>()
