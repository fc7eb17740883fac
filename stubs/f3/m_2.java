// Stand-in for WorkManager's multi-process internals under their shrunk names (work-multiprocess is
// not served): the callback a remote worker service answers on.
package f3;

import android.os.IInterface;

public interface m_2 extends IInterface {
}
