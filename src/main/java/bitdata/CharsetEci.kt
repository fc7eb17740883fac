package bitdata

import com.google.zxing.FormatException
import com.google.zxing.common.CharacterSetECI
import java.nio.charset.Charset

/** The character set an ECI segment of a scanned symbol switches to. */
class CharsetEci(@JvmField val eci: CharacterSetECI) {

    val charset: Charset
        get() = Charset.forName(eci.name)

    companion object {
        /** The character set of ECI [value], or null when no known character set has it. */
        @JvmStatic
        fun fromValue(value: Int): CharsetEci? = try {
            CharacterSetECI.getCharacterSetECIByValue(value)?.let { CharsetEci(it) }
        } catch (e: FormatException) {
            null
        }
    }
}
