package app.uuid

import app.util3.AppUtils
import java.io.Serializable

/**
 * A class that represents an immutable universally unique identifier (UUID). A UUID represents a
 * 128-bit value.
 *
 * @property mostSigBits The high-order 64 bits of the UUID.
 * @property leastSigBits The low-order 64 bits of the UUID.
 */
class Uuid(
    val mostSigBits: Long,
    val leastSigBits: Long,
) : Comparable<Uuid>, Serializable {
    /** Compares this UUID with the specified UUID, treating both halves as unsigned values. */
    override fun compareTo(other: Uuid): Int {
        // The halves compare as unsigned, so 0x8000000000000000 sorts after 0x7FFFFFFFFFFFFFFF,
        // the reverse of a signed comparison.
        return if (mostSigBits != other.mostSigBits) {
            mostSigBits.toULong().compareTo(other.mostSigBits.toULong())
        } else {
            leastSigBits.toULong().compareTo(other.leastSigBits.toULong())
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits
    }

    override fun hashCode(): Int {
        // Any UUID with equal halves, NIL included, hashes to 0.
        return (mostSigBits xor leastSigBits).hashCode()
    }

    /** Returns a string representation of this UUID. */
    override fun toString(): String {
        // 32 hex digits plus four hyphens at 8, 13, 18 and 23 give the 8-4-4-4-12 layout.
        val bytes = ByteArray(36)
        AppUtils.writeLongBytes(mostSigBits, bytes, 0, 0, 4)
        bytes[8] = 45 // '-'
        AppUtils.writeLongBytes(mostSigBits, bytes, 9, 4, 6)
        bytes[13] = 45
        AppUtils.writeLongBytes(mostSigBits, bytes, 14, 6, 8)
        bytes[18] = 45
        AppUtils.writeLongBytes(leastSigBits, bytes, 19, 0, 2)
        bytes[23] = 45
        AppUtils.writeLongBytes(leastSigBits, bytes, 24, 2, 8)
        return bytes.toString(Charsets.UTF_8)
    }

    /**
     * Serialization writes a SerializedUuid holding both halves in place of this object.
     */
    private fun writeReplace(): Any {
        val serialized = SerializedUuid()
        serialized.mostSigBits = mostSigBits
        serialized.leastSigBits = leastSigBits
        return serialized
    }

    companion object {
        /** The UUID with all bits set to zero. */
        val NIL = Uuid(0L, 0L)
    }
}
