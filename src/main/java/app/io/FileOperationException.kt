/*
 * An IOException whose three-argument constructor builds its message from a file, an optional
 * target and an optional reason.
 */
package app.io

import java.io.File
import java.io.IOException

open class FileOperationException : IOException {
    constructor(file: File, target: File?, reason: String?) : super(buildMessage(file, target, reason))
    constructor() : super()
    constructor(message: String?) : super(message)
}

/**
 * For example a, b and "denied" give "a -> b: denied"; a null target or reason is left out.
 */
private fun buildMessage(file: File, target: File?, reason: String?): String {
    val message = StringBuilder(file.toString())
    if (target != null) message.append(" -> $target")
    if (reason != null) message.append(": $reason")
    return message.toString()
}
