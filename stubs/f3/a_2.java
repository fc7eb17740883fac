// Stand-in for WorkManager's multi-process internals under their shrunk names (work-multiprocess is
// not served): the proxy of a remote worker, holding the binder its calls are sent on.
package f3;

import android.os.IBinder;

public class a_2 implements c_2 {
    public final IBinder n;

    public a_2(IBinder remote) {
        n = remote;
    }

    @Override
    public IBinder asBinder() {
        return n;
    }
}
