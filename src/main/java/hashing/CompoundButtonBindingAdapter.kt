package hashing

import java.security.MessageDigest

/** Hashes text the way device ids are kept: the MD5 of its UTF-8 bytes, as 32 lowercase hex digits. */
object CompoundButtonBindingAdapter {
    @JvmStatic
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
