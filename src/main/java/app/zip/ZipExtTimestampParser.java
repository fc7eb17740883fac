/*
 * Callback run for each ZIP extra-field entry, given its header ID and data length, that decodes
 * the extended timestamp entry (ID 21589, which is 0x5455). It reads one flags byte and checks the
 * length against the flags. It then reads a 32-bit little-endian seconds value for each set flag
 * and stores it, in milliseconds, in the matching ObjectRef. Entries with other IDs are ignored.
 */
package app.zip;

import java.io.IOException;

import okio.BufferedSource;
import runtime.FunctionImpl;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ZipExtTimestampParser extends FunctionImpl implements Function2 {
    public final BufferedSource reader;
    public final ObjectRef accessTime;
    public final ObjectRef modTime;
    public final ObjectRef createTime;

    public ZipExtTimestampParser(BufferedSource reader, ObjectRef accessTime, ObjectRef modTime, ObjectRef createTime) {
        super(2);
        this.reader = reader;
        this.accessTime = accessTime;
        this.modTime = modTime;
        this.createTime = createTime;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        try {
            int headerId = ((Number) obj).intValue();
            long dataLen = ((Number) obj2).longValue();
            if (headerId == 21589) {
                // The flags byte must be present before it is read.
                if (dataLen < 1) {
                    throw new IOException("bad zip: extended timestamp extra too short");
                }
                BufferedSource source = this.reader;
                int readByte = source.readByte();
                boolean hasAccessTime = (readByte & 1) == 1;
                boolean hasModTime = (readByte & 2) == 2;
                boolean hasCreateTime = (readByte & 4) == 4;
                // The length needed is 1 flags byte plus 4 bytes per set flag, so starting from 1
                // the first flag gives 5. For example, flags 0b011 need 9, so a length of 5
                // throws, and 0b111 need 13.
                long requiredLength = 1;
                if (hasAccessTime) {
                    requiredLength = 5;
                }
                if (hasModTime) {
                    requiredLength += 4;
                }
                if (hasCreateTime) {
                    requiredLength += 4;
                }
                if (dataLen < requiredLength) {
                    throw new IOException("bad zip: extended timestamp extra too short");
                }
                // The values are read in flag-bit order 1, 2, 4. The int times 1000L is computed
                // as a long, so it cannot overflow and a negative seconds value stays negative;
                // for example, 1000 seconds becomes 1000000.
                if (hasAccessTime) {
                    this.accessTime.element = Long.valueOf(source.readIntLe() * 1000L);
                }
                if (hasModTime) {
                    this.modTime.element = Long.valueOf(source.readIntLe() * 1000L);
                }
                if (hasCreateTime) {
                    this.createTime.element = Long.valueOf(source.readIntLe() * 1000L);
                }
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
