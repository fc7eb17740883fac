// Stand-in for WorkManager's multi-process internals under their shrunk names (work-multiprocess is
// not served): a parcelable written to the bytes sent to a remote worker.
package z4;

import android.os.Parcel;
import android.os.Parcelable;

public final class i_2 {
    private i_2() {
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
