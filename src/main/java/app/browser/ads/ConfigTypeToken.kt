package app.browser.ads

import app.reflect.TypeTokenBase

/**
 * Subclassing keeps ApiResponse in the generic superclass signature, where it can be read at
 * runtime.
 */
class ConfigTypeToken : TypeTokenBase<ApiResponse>()
