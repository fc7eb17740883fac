// Stand-in for WorkManager's multi-process internals under their shrunk names (work-multiprocess is
// not served): a remote worker's binder interface, named by its descriptor.
package f3;

import android.os.IInterface;

public interface c_2 extends IInterface {
    String O8 = "androidx.work.multiprocess.IListenableWorkerImpl";
}
