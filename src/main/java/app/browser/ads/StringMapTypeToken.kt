package app.browser.ads

import app.reflect.TypeTokenBase

/**
 * Subclassing keeps Map<String, String> in the generic superclass signature, where it can be read
 * at runtime.
 */
class StringMapTypeToken : TypeTokenBase<Map<String, String>>()
