/*
 * Callback run for each ZIP extra-field entry, given its header ID and data length, that applies
 * the zip64 extended information entry (ID 1). For that entry it rejects a repeat or a too-short
 * length. It then replaces the uncompressed size, the compressed size and the offset with an
 * 8-byte little-endian value read from reader, but only for those whose 32-bit value is the
 * 0xFFFFFFFF marker. Entries with any other ID change nothing.
 */
package app.zip;

import java.io.IOException;

import okio.BufferedSource;
import kotlin.jvm.internal.Ref.BooleanRef;
import runtime.FunctionImpl;
import app.holder.LongHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class Zip64ExtraParser extends FunctionImpl implements Function2 {
    /**
     * This flag is shared across calls, so a second ID 1 entry throws.
     */
    public final BooleanRef zip64Seen;
    public final long minLength;
    public final LongHolder uncompressedSize;
    public final BufferedSource reader;
    public final LongHolder compressedSize;
    public final LongHolder offset;

    public Zip64ExtraParser(BooleanRef zip64Seen, long minLength, LongHolder uncompressedSize, BufferedSource reader, LongHolder compressedSize, LongHolder offset) {
        super(2);
        this.zip64Seen = zip64Seen;
        this.minLength = minLength;
        this.uncompressedSize = uncompressedSize;
        this.reader = reader;
        this.compressedSize = compressedSize;
        this.offset = offset;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        try {
            int headerId = ((Number) obj).intValue();
            long dataLen = ((Number) obj2).longValue();
            if (headerId == 1) {
                BooleanRef booleanRef = this.zip64Seen;
                if (booleanRef.element) {
                    throw new IOException("bad zip: zip64 extra repeated");
                }
                booleanRef.element = true;
                // minLength is supplied by the caller, and an entry shorter than it throws before
                // any byte is read.
                if (dataLen < this.minLength) {
                    throw new IOException("bad zip: zip64 extra too short");
                }
                LongHolder longHolder = this.uncompressedSize;
                long j = longHolder.value;
                BufferedSource source = this.reader;
                // The zip64 entry holds only the fields whose 32-bit value was 0xFFFFFFFF, in this
                // fixed order, so these reads must stay in this order. For example, if only the
                // compressed size and the offset are the marker, the first 8 bytes go to the
                // compressed size and the next 8 to the offset.
                if (j == 4294967295L) {
                    j = source.readLongLe();
                }
                longHolder.value = j;
                LongHolder longHolder2 = this.compressedSize;
                long j2 = longHolder2.value;
                longHolder2.value = j2 == 4294967295L ? source.readLongLe() : j2;
                LongHolder longHolder3 = this.offset;
                long j3 = longHolder3.value;
                longHolder3.value = j3 == 4294967295L ? source.readLongLe() : j3;
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Lets checked exceptions such as IOException leave invoke(), which declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
