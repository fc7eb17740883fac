// Stand-in for WorkManager's multi-process internals under their shrunk names (work-multiprocess is
// not served): a parcelable written to the bytes sent to a remote worker.
package z4;

import android.os.Parcel;
import android.os.Parcelable;

public final class i_2 {
    private i_2() {
    }

    /**
     * The Kotlin class of [type] (the call a companion's init makes for its class; thin evidence:
     * only that one caller, which drops the result).
     */
    public static kotlin.reflect.KClass<?> i(Class<?> type) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type);
    }

    public static byte[] m(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
