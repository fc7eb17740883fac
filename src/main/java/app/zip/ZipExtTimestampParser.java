package app.zip;

import java.io.IOException;

import okio.BufferedSource;
import runtime.FunctionImpl;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Handles extra id 21589 (0x5455, the extended timestamp block), while other ids pass untouched.
 * Times are stored in milliseconds.
 */
public final class ZipExtTimestampParser extends FunctionImpl implements Function2 {
    public final BufferedSource reader;
    public final ObjectRef accessTime;
    public final ObjectRef modTime;
    public final ObjectRef createTime;

    public ZipExtTimestampParser(BufferedSource actionType, ObjectRef objectRef, ObjectRef objectRef2, ObjectRef objectRef3) {
        super(2);
        this.reader = actionType;
        this.accessTime = objectRef;
        this.modTime = objectRef2;
        this.createTime = objectRef3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        try {
            int intValue = ((Number) obj).intValue();
            long dataLen = ((Number) obj2).longValue();
            if (intValue == 21589) {
                // The flag byte must be present before it is read.
                if (dataLen < 1) {
                    throw new IOException("bad zip: extended timestamp extra too short");
                }
                BufferedSource actionType = this.reader;
                int readByte = actionType.readByte();
                // Bits 0, 1 and 2 each announce one 4-byte time, read in bit order into
                // accessTime, modTime and createTime.
                boolean z = (readByte & 1) == 1;
                boolean z2 = (readByte & 2) == 2;
                boolean z3 = (readByte & 4) == 4;
                // The required length is 1 flag byte plus 4 per set bit. For example, flags 0b101
                // need 1 + 4 + 4 = 9 bytes.
                long j = 1;
                if (z) {
                    j = 5;
                }
                if (z2) {
                    j += 4;
                }
                if (z3) {
                    j += 4;
                }
                if (dataLen < j) {
                    throw new IOException("bad zip: extended timestamp extra too short");
                }
                if (z) {
                    ObjectRef objectRef = this.accessTime;
                    // Multiplying by 1000L widens to long first, so seconds above about 2.1
                    // million do not overflow int.
                    Long valueOf = Long.valueOf(actionType.readIntLe() * 1000L);
                    objectRef.element = valueOf;
                }
                if (z2) {
                    ObjectRef objectRef2 = this.modTime;
                    Long valueOf2 = Long.valueOf(actionType.readIntLe() * 1000L);
                    objectRef2.element = valueOf2;
                }
                if (z3) {
                    ObjectRef objectRef3 = this.createTime;
                    Long valueOf3 = Long.valueOf(actionType.readIntLe() * 1000L);
                    objectRef3.element = valueOf3;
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
