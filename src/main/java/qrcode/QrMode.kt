package qrcode

import com.google.zxing.qrcode.decoder.Mode
import com.google.zxing.qrcode.decoder.Version

/** The segment modes of QR code data, in the order their decoder branches on. */
enum class QrMode {
    TERMINATOR,
    NUMERIC,
    ALPHANUMERIC,
    STRUCTURED_APPEND,
    BYTE,
    ECI,
    KANJI,
    FNC1_FIRST_POSITION,
    FNC1_SECOND_POSITION,
    HANZI;

    /** How many bits hold the character count of a segment of this mode in [version]. */
    fun characterCountBits(version: QrVersion): Int =
        Mode.valueOf(name).getCharacterCountBits(Version.getVersionForNumber(version.versionNumber))
}
