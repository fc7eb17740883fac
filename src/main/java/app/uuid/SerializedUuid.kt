package app.uuid

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

/** The serialized form of a Uuid: its two halves, read back as an equal Uuid. */
class SerializedUuid : Externalizable {

    var mostSigBits: Long = 0L
    var leastSigBits: Long = 0L

    override fun writeExternal(out: ObjectOutput) {
        out.writeLong(mostSigBits)
        out.writeLong(leastSigBits)
    }

    override fun readExternal(input: ObjectInput) {
        mostSigBits = input.readLong()
        leastSigBits = input.readLong()
    }

    private fun readResolve(): Any =
        if (mostSigBits == 0L && leastSigBits == 0L) Uuid.NIL else Uuid(mostSigBits, leastSigBits)

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
