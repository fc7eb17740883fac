package com.anythink.basead.exoplayer.d

/** A string helper of the app that the shrinker placed under this name. */
object q_2 {
    /** [sb] with the four parts appended in order, as a string. */
    @JvmStatic
    fun o(sb: StringBuilder, b: String?, c: String?, d: String?, e: String?): String = sb.append(b).append(c).append(d).append(e).toString()
}
