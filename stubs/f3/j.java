// Stand-in for WorkManager's multi-process internals under their shrunk names (work-multiprocess is
// not served): a call made on the binder of a remote worker service.
package f3;

import android.os.IInterface;
import android.os.RemoteException;

public interface j {
    void c(IInterface service, m_2 callback) throws RemoteException;
}
