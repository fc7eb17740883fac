package app.web

import java.util.HashSet

/**
 * Subclassing keeps HashSet<String> as the supertype's type argument at runtime.
 */
class StringSetTypeToken : C7.a_2<HashSet<String>>()
