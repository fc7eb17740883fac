// Stand-in for WorkManager's multi-process internals under their shrunk names (work-multiprocess is
// not served): the request to interrupt a remote worker, by its id and the reason it stops.
package g3;

import android.os.Parcel;
import android.os.Parcelable;

public class d_2 implements Parcelable {
    private final String id;
    private final int stopReason;

    public d_2(String id, int stopReason) {
        this.id = id;
        this.stopReason = stopReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeInt(stopReason);
    }
}
