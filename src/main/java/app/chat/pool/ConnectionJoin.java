package app.chat.pool;

import java.lang.ref.Reference;
import java.util.List;

import okhttp3.Address;
import okhttp3.Route;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RealConnection;

/**
 * The join for OkHttp's module-internal RealConnection members that {@link PooledConnections}
 * reads: Kotlin cannot call them from outside OkHttp, Java calls them under their JVM names.
 */
final class ConnectionJoin {
    private ConnectionJoin() {
    }

    /** OkHttp's name and version, as its thread and task names carry it. */
    static String okHttpName() {
        return Util.okHttpName;
    }

    /** The stack trace kept when the call of [reference] was made, for a leak report. */
    static Object callStackTrace(Reference<?> reference) {
        return ((RealCall.CallReference) reference).getCallStackTrace();
    }

    /** Whether the connection speaks HTTP/2, so that calls can share it. */
    static boolean isMultiplexed(RealConnection connection) {
        return connection.isMultiplexed$okhttp();
    }

    /** Whether a call to [address] over one of [routes] may use the connection. */
    static boolean isEligible(RealConnection connection, Address address, List<Route> routes) {
        return connection.isEligible$okhttp(address, routes);
    }

    static long getIdleAtNs(RealConnection connection) {
        return connection.getIdleAtNs$okhttp();
    }

    static void setIdleAtNs(RealConnection connection, long idleAtNs) {
        connection.setIdleAtNs$okhttp(idleAtNs);
    }
}
