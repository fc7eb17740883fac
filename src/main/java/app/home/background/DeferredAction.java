package app.home.background;

import android.database.SQLException;

import androidx.datastore.preferences.protobuf.q0_2;
import androidx.lifecycle.LifecycleOwnerKt;

import com.tools.web.hi.browser.ui.home.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {

    public final int id;
    public final Object target;
    public final boolean flag;

    public DeferredAction(int i, Object o, boolean z) {
        this.id = i;
        this.target = o;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        // id 0 needs target to be a MainActivity. Every other id needs Room's connection pool. flag means a
        // different thing in each case.
        switch (this.id) {
            case 0:
                MainActivity activity = (MainActivity) this.target;
                // backAdShown is assigned before DelayedClearFlagTask is started.
                activity.backAdShown = activity.shouldShowBackAd(this.flag);
                Lb.G_2.x(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new DelayedClearFlagTask(activity, null), 3);
                return Unit.INSTANCE;

            default:
                // 连接获取超时：拼接连接池诊断信息后报错
                androidx.room.coroutines.ConnectionPoolImpl pool = (androidx.room.coroutines.ConnectionPoolImpl) this.target;
                pool.getClass();
                // true names the reader pool in the message, and false names the writer pool.
                String poolType = this.flag ? "reader" : "writer";
                StringBuilder sb = new StringBuilder();
                sb.append("Timed out attempting to acquire a " + poolType + " connection.");
                // The writer pool is dumped first, then the reader pool. For example: "Timed out
                // attempting to acquire a reader connection.", a blank line, then "Writer pool:".
                sb.append("\n\nWriter pool:\n");
                dumpPool(pool, "writers", sb);
                sb.append("Reader pool:");
                sb.append('\n');
                dumpPool(pool, "readers", sb);
                String message = sb.toString();
                // Only an SQLException is caught. Its trace is printed and it is thrown again.
                try {
                    q0_2.A(5, message);
                    throw null;
                } catch (SQLException e) {
                    e.printStackTrace();
                    throw e;
                }

        }
    }

    /** Writes the state of one of Room's connection pools (it keeps its pools to itself) into [sb]. */
    private static void dumpPool(Object connectionPool, String name, StringBuilder sb) {
        try {
            java.lang.reflect.Field field = connectionPool.getClass().getDeclaredField(name);
            field.setAccessible(true);
            Object pool = field.get(connectionPool);
            java.lang.reflect.Method dump = pool.getClass().getDeclaredMethod("dump", StringBuilder.class);
            dump.setAccessible(true);
            dump.invoke(pool, sb);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
