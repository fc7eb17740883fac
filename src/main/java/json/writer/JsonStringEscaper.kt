package json.writer

object JsonStringEscaper {
    // 1 marks a control character written as \uXXXX; other non-zero entries hold the letter after the backslash.
    val escapeFlags: ByteArray = ByteArray(0x5d)
    // Escape sequence for each character that needs one, null otherwise.
    val escapeTable: Array<String?> = arrayOfNulls<String>(0x5d)

    init {
        for (i in 0 until 0x20) {
            escapeFlags[i] = 1
            val sb = StringBuilder("\\u")
            sb.append(toHexDigit(i.ushr(12)))
            sb.append(toHexDigit(i.ushr(8)))
            sb.append(toHexDigit(i.ushr(4)))
            sb.append(toHexDigit(i))
            escapeTable[i] = sb.toString()
        }
        escapeFlags[0x22] = '"'.code.toByte()
        escapeFlags[0x5c] = '\\'.code.toByte()
        escapeFlags[9] = 't'.code.toByte()
        escapeFlags[8] = 'b'.code.toByte()
        escapeFlags[10] = 'n'.code.toByte()
        escapeFlags[13] = 'r'.code.toByte()
        escapeFlags[12] = 'f'.code.toByte()
        escapeTable[0x22] = "\\\""
        escapeTable[0x5c] = "\\\\"
        escapeTable[9] = "\\t"
        escapeTable[8] = "\\b"
        escapeTable[10] = "\\n"
        escapeTable[13] = "\\r"
        escapeTable[12] = "\\f"
    }

    // Appends the input as a quoted JSON string, copying unescaped runs in one piece.
    fun appendEscaped(output: StringBuilder, input: String) {
        var last = 0
        output.append('"')
        var i = 0
        var n = input.length
        while (i < n) {
            val it = input.get(i)
            // Characters at or above 0x5d, including all non-ASCII, are copied unchanged.
            if (it.code < escapeTable.size && escapeTable[it.code] != null) {
                output.append(input, last, i)
                output.append(escapeTable[it.code])
                last = i + 1
            }
            i++
        }
        // last stays 0 only when nothing was escaped, so the input is appended whole.
        if (last != 0) {
            output.append(input, last, input.length)
        } else {
            output.append(input)
        }
        output.append('"')
    }

    // Lowercase hex digit for the low four bits.
    fun toHexDigit(value: Int): Char {
        val digit = value and 0x0F
        return (if (digit < 10) {
            // 48 is '0' and 87 + 10 is 'a', so 11 gives 'b'.
            48 + digit
        } else {
            87 + digit
        })
                .toChar()
    }
}
