package app.download

import app.json.GenericTypeHolder

/**
 * Subclassing keeps Map<String, String> in the superclass type, readable at runtime.
 */
class StringMapTypeToken : GenericTypeHolder<Map<String, String>>()
