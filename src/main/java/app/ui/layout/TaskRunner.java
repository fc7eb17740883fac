/*
 * Packs several unrelated background and UI jobs into one Runnable. The kind chosen at
 * construction selects a branch of run, and the three untyped slots first, second and third carry
 * that branch's inputs, cast on use. The branches cover an app bar fling step, observer
 * registration, a download batch, throttled crash-report sending, toggling WorkManager's
 * constraint proxies and an oaid lookup chosen by manufacturer. Others forward download listener
 * events, fetch a deferred app link, post a callable's result to a handler, or start an animator.
 * Several branches reach library members by name through the private reflection helpers at the
 * end.
 */
package app.ui.layout;

import app.data.TaskHolder;
import app.data.AdLoadState;
import app.data.HistoryWriteDao;
import app.data.ResourceWrapper;

import app.translate.CallbackAdapter;

import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;

import app.bridge.MultiAdapter;

import app.crash.CrashGuard;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;
import androidx.core.util.Consumer;
import androidx.core.view.WindowInsetsAnimationCompat;

import com.facebook.applinks.AppLinkData;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;

import binding.BinderConnection;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import androidx.work.impl.utils.PackageManagerHelper;
import bus.EventChannel;
import identity.SamsungIdClient;
import model.CrashReport;
import posting.ResultDelivery;
import sending.ReportSendQueue;
import views.M3u8AttributeParser;
import androidx.work.Logger;

public final class TaskRunner implements Runnable {

    /**
     * Selects the branch of run; 0 to 9 have their own cases, and any other value falls to the
     * default branch.
     */
    public final int kind;

    /**
     * The slots are public and not final, so they may be set or replaced after construction and
     * before run.
     */
    public Object first;
    public Object second;
    public Object third;

    public TaskRunner(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Takes the slots in the order second, third, first; the boolean only selects this overload
     * and is not stored.
     */
    public TaskRunner(int kind,  Object second,  Object third, Object first,boolean to) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 9 runner with all slots null; before it runs, first must hold a Handler, second a
     * Callable and third a Consumer.
     */
    public TaskRunner() {
        this.kind = 9;
    }

    /**
     * Kind 10 runner, handled by the default branch: the animator goes in first, the wrapper in
     * second and the view in third.
     */
    public TaskRunner(View view, WindowInsetsAnimationCompat insets, ResourceWrapper resourceWrapper, ValueAnimator animation) {
        this.kind = 10;
        this.first = animation;
        this.second = resourceWrapper;
        this.third = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                View view = (View) this.third;
                if (view != null) {
                    // first is Material's HeaderBehavior (an AppBarLayout.BaseBehavior), which keeps
                    // its scroller and these steps to its package.
                    Object state = this.first;
                    // Here the behavior sits in first, the CoordinatorLayout in second and the
                    // AppBarLayout in third; when the view or the scroller is null, the branch
                    // does nothing.
                    OverScroller scroller = (OverScroller) read(state, HEADER_BEHAVIOR, "scroller");
                    if (scroller != null) {
                        Object coordinatorLayout = this.second;
                        // Each step applies the scroller's current Y and reposts this runner for
                        // the next frame, so the loop ends only when computeScrollOffset reports
                        // that the fling has finished.
                        if (scroller.computeScrollOffset()) {
                            call(state, HEADER_BEHAVIOR, "setHeaderTopBottomOffset", new Class<?>[]{CoordinatorLayout.class, View.class, int.class}, coordinatorLayout, view, scroller.getCurrY());
                            view.postOnAnimation(this);
                            break;
                        } else {
                            AppBarLayout layout = (AppBarLayout) view;
                            CoordinatorLayout parent= (CoordinatorLayout)coordinatorLayout;
                            // Once the fling ends the bar snaps to a child boundary. This method
                            // is declared on BaseBehavior and the scroller field on
                            // HeaderBehavior, which is why the owner names differ: lookups see
                            // only declared members.
                            call(state, BASE_BEHAVIOR, "snapToChildIfNeeded", new Class<?>[]{CoordinatorLayout.class, AppBarLayout.class}, parent, layout);

                            if (layout.isLiftOnScroll()) {
                                View scrollingChild = (View) call(state, BASE_BEHAVIOR, "findFirstScrollingChild", new Class<?>[]{CoordinatorLayout.class}, parent);
                                // shouldLift returns a boxed boolean, which invoke unboxes again
                                // for setLiftedState.
                                Object lift = call(layout, APP_BAR_LAYOUT, "shouldLift", new Class<?>[]{View.class}, scrollingChild);
                                call(layout, APP_BAR_LAYOUT, "setLiftedState", new Class<?>[]{boolean.class}, lift);
                            }
                            break;
                        }
                    }
                }
                break;

            case 1:
                EventChannel channel = (EventChannel) this.first;
                channel.observe((LifecycleOwner) this.second, (Observer) this.third);
                break;

            case 2:
                for(DownloadTask task :(ArrayList<DownloadTask>)this.second){
                    // The started state is checked again before each task, so stopping the context
                    // mid-batch ends the loop at the next task.
                    if (((DownloadContext)this.first).isStarted()) {
                        // okdownload's dispatcher registers the call under its lock and runs it
                        // here. Jobs that are already finished or that conflict with a running job
                        // are skipped.
                        task.execute((DownloadListener)this.third);
                    }else {
                        // In this branch the loop always ends: queueEnd is reported once through
                        // the context listener, or nothing is reported when that listener is null,
                        // and the remaining tasks are skipped.
                        DownloadContext jobGroup = (DownloadContext)this.first;
                        boolean postOnMain = task.isAutoCallbackToUIThread();
                        DownloadContextListener worker = (DownloadContextListener) read(jobGroup, DOWNLOAD_CONTEXT, "contextListener");
                        if (worker != null) {
                            if (postOnMain) {
                                Handler handler;
                                // The main-thread handler is created on first need and stored back
                                // into the context, so later calls reuse it.
                                if (read(jobGroup, DOWNLOAD_CONTEXT, "uiHandler") == null) {
                                    write(jobGroup, DOWNLOAD_CONTEXT, "uiHandler", new Handler(Looper.getMainLooper()));
                                }
                                handler = (Handler) read(jobGroup, DOWNLOAD_CONTEXT, "uiHandler");
                                // With UI-thread callbacks the end is posted as an
                                // app.translate.TaskRunner of kind 12 for the context; otherwise
                                // queueEnd runs on this thread.
                                handler.post(new app.translate.TaskRunner(jobGroup,12));
                            } else {
                                worker.queueEnd(jobGroup);
                            }
                            break;
                        }
                        break;
                    }
                }
                break;

            case 3:

                ReportSendQueue delayedExecutor = (ReportSendQueue) this.first;
                CrashReport report = (CrashReport) this.second;
                // Sends the report and zeroes the drop counter, then blocks this thread for the
                // throttle delay computed below.
                delayedExecutor.sendReport(report, (TaskCompletionSource)this.third);
                delayedExecutor.dropCounter.count.set(0);

                // The gap per report is multiplied by the backoff: 60 per minute gives 1000 ms,
                // and base 2 with exponent 3 gives 8000 ms. The result is capped at one hour
                // (3600000 ms).
                double baseGapMs = 60000.0d / delayedExecutor.ratePerMinute;
                double pow = Math.pow(delayedExecutor.backoffBase, delayedExecutor.backoffExponent());
                double delayForQueueSize = Math.min(3600000.0d, baseGapMs * pow);
                String.format(Locale.US, "%.2f", delayForQueueSize / 1000.0d);
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);

                try {
                    // An interrupt ends the sleep early; once the exception is thrown, the
                    // thread's interrupted status is cleared.
                    Thread.sleep((long) delayForQueueSize);
                } catch (InterruptedException e) {
                }
                break;
            case 4:
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult)this.first;
                Context context = (Context)this.third;
                Intent intent = (Intent)this.second;
                try {
                    // A missing extra counts as false, which disables that proxy.
                    boolean batteryNotLowProxyEnabled = intent.getBooleanExtra(
                            "KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryChargingProxyEnabled = intent.getBooleanExtra(
                            "KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLowProxyEnabled = intent.getBooleanExtra(
                            "KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkStateProxyEnabled = intent.getBooleanExtra(
                            "KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    Logger.get();

                    // proxy throws IllegalStateException when a proxy class is absent, which
                    // leaves the later calls undone.
                    PackageManagerHelper.setComponentEnabled(context, proxy("BatteryNotLowProxy"), batteryNotLowProxyEnabled);
                    PackageManagerHelper.setComponentEnabled(
                            context,
                            proxy("BatteryChargingProxy"),
                            batteryChargingProxyEnabled);
                    PackageManagerHelper.setComponentEnabled(
                            context,
                            proxy("StorageNotLowProxy"),
                            storageNotLowProxyEnabled);
                    PackageManagerHelper.setComponentEnabled(
                            context,
                            proxy("NetworkStateProxy"),
                            networkStateProxyEnabled);

                } finally {
                    // Finishing in finally completes the asynchronous broadcast even when a step
                    // above throws.
                    pendingResult.finish();
                }
                break;
                case 5:
                Context oaidContext = (Context)this.first;
                CallbackAdapter iIdentifierListener = (CallbackAdapter)this.second;
                // This callback, built around this runner, is the one handed to every client
                // below.
                MultiAdapter oaidCallback = new MultiAdapter(this,17);
                try {

                    // third must be a String; a null fails the switch with a NullPointerException,
                    // which the outer catch handles like any other failure.
                    String manufacturer=(String)this.third;

                    int brand;
                    // Matching is exact and case-sensitive, so the caller must pass the
                    // manufacturer in upper case; each known name maps to a client code from 0 to
                    // 7, and anything else gives -1.
                    switch (manufacturer) {
                        case "LENOVO":
                            brand = 5;
                            break;
                        case "SAMSUNG":
                            brand = 4;
                            break;
                        case "ONEPLUS":
                            brand = 2;
                            break;
                        case "ASUS":
                            brand = 0;
                            break;
                        case "OPPO":
                            brand = 1;
                            break;
                        case "MEIZU":
                            brand = 7;
                            break;
                        case "MOTOLORA":
                            brand = 6;
                            break;
                        case "HUAWEI":
                            brand = 3;
                            break;
                        default:
                            brand = -1;
                            break;
                    }

                    // Codes 1 and 2 share one client, as do 5 and 6; -1 falls to the default
                    // failure report.
                    switch(brand) {
                        case 0:
                            (new AdLoadState(oaidContext)).requestOaid(oaidCallback);
                            break;
                        case 1:
                        case 2:
                            (new HistoryWriteDao(oaidContext)).requestOaid(oaidCallback);
                            break;
                        case 3:
                            TaskHolder holder = new TaskHolder(3,false);
                            holder.primary = oaidContext;
                            holder.extra = oaidCallback;
                            holder.connectOaidService();
                            break;
                        case 4:
                            SamsungIdClient samsungClient = new SamsungIdClient();
                            samsungClient.resultQueue = new LinkedBlockingQueue<>(1);
                            samsungClient.connection = new BinderConnection(samsungClient, 4);
                            samsungClient.context = oaidContext;
                            samsungClient.fetch(oaidCallback);
                            break;
                        case 5:
                        case 6:

                            com.facebook.applinks.b_2 linkHelper = new com.facebook.applinks.b_2(oaidContext);
                            linkHelper.v(oaidCallback);
                            break;
                        case 7:
                            try {
                                // This lookup only probes for the package; a missing package is
                                // printed and the provider is queried anyway.
                                oaidContext.getPackageManager().getPackageInfo("com.meizu.flyme.openidsdk", 0);
                            } catch (Throwable packageError) {
                                packageError.printStackTrace();
                            }

                            Uri providerUri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                            ContentResolver resolver = oaidContext.getContentResolver();
                            String oaid = null;
                            String error = "Empty";
                            try {
                                // The query passes "oaid" as its only selection argument and no
                                // projection; the value is read from the first row's "value"
                                // column.
                                Cursor cursor = resolver.query(providerUri, null, null, new String[]{"oaid"}, null);
                                if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                                    int valueIndex = cursor.getColumnIndex("value");
                                    if (valueIndex > 0) {
                                        oaid = cursor.getString(valueIndex);
                                    }
                                }
                                // Called whenever the query returns, even while oaid is still
                                // null.
                                oaidCallback.reportOaidResult(false, oaid);
                                if (cursor != null) {
                                    cursor.close();
                                }
                            } catch (Throwable queryError) {
                                error = queryError.getMessage();
                            }

                            // error stays "Empty" unless the query threw, so a query that finds no
                            // value calls both reportOaidResult with null and reportOaidError with
                            // "Empty".
                            if (TextUtils.isEmpty(oaid)) {
                                oaidCallback.reportOaidError(error);
                            }
                            break;
                        default:
                            // Unknown manufacturers are passed to iIdentifierListener.a with a
                            // fixed text.
                            iIdentifierListener.a("TradPlus get oaid failded");
                    }
                } catch (Throwable failure) {

                    // Any throwable in the lookup, including one from a client, is passed on by
                    // its message, which may be null.
                    iIdentifierListener.a(failure.getMessage());
                }
                break;
                // Kinds 6 and 7 forward to the job's listener. first holds the exception or retry
                // reason, second the job, third the end reason or breakpoint info.
                case 6:
                    ((DownloadTask) this.second).getListener().taskEnd((DownloadTask) this.second, (EndCause)this.third, (Exception)this.first);
                    break;

            case 7:
                ((DownloadTask) this.second).getListener().downloadFromBeginning((DownloadTask) this.second,(BreakpointInfo) this.third, (ResumeFailedCause)this.first);
                break;

            case 8:
                // The fetch runs only while CrashGuard.isTracked returns false for this runner;
                // any throwable it raises goes to CrashGuard.reportCrash with this runner instead
                // of propagating.
                if (!CrashGuard.isTracked(this))
                    try {
                        // A null target invokes the static method; first holds the completion
                        // handler, second the Context and third the String argument.
                        call(null, "com.facebook.applinks.AppLinkData", "fetchDeferredAppLinkFromServer", new Class<?>[]{Context.class, String.class, AppLinkData.CompletionHandler.class}, (Context)this.second,(String)this.third, (AppLinkData.CompletionHandler)this.first);
                    } catch (Throwable crash) {
                        CrashGuard.reportCrash(this, crash);
                    }
                break;

            case 9:
                Object result;
                try {
                    // The callable runs on this thread. An Exception becomes a null result, so the
                    // consumer cannot tell a failure from a null value. An Error still propagates,
                    // and then nothing is posted.
                    result = ((Callable)this.second).call();
                } catch (Exception callError) {
                    result = null;
                }

                ((Handler)this.first).post(new ResultDelivery(21, (Consumer)this.third, result));
                break;

            default:
                ResourceWrapper resourceWrapper = (ResourceWrapper) this.second;
                // The wrapper is applied to the view before the animator starts;
                // ValueAnimator.start needs a Looper thread, so this branch must run on one.
                M3u8AttributeParser.apply((View) this.third, resourceWrapper);
                ((ValueAnimator) this.first).start();
        }
    }

    /*
     * Kinds 0, 2, 4 and 8 are runnables of libraries (Material, okdownload, WorkManager, Facebook)
     * that reach members their library keeps to itself; they reach them by name.
     */
    private static final String HEADER_BEHAVIOR = "com.google.android.material.appbar.HeaderBehavior";
    private static final String BASE_BEHAVIOR = "com.google.android.material.appbar.AppBarLayout$BaseBehavior";
    private static final String APP_BAR_LAYOUT = "com.google.android.material.appbar.AppBarLayout";
    private static final String DOWNLOAD_CONTEXT = "com.liulishuo.okdownload.DownloadContext";

    /** WorkManager's constraint proxy receiver of that name (their outer class is package-private). */
    private static Class<?> proxy(String name) {
        try {
            return Class.forName("androidx.work.impl.background.systemalarm.ConstraintProxy$" + name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * getDeclaredField sees only fields declared on owner itself, not inherited ones, so owner
     * must name the declaring class; the class and field are looked up again on every call.
     */
    private static java.lang.reflect.Field field(String owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = Class.forName(owner).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Lookup and access failures are rethrown as IllegalStateException, so callers handle no
     * checked exceptions.
     */
    private static Object read(Object target, String owner, String name) {
        try {
            return field(owner, name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Uses the same lookup and wrapping as read; a value of the wrong type fails with
     * IllegalArgumentException, which is unchecked and not wrapped.
     */
    private static void write(Object target, String owner, String name, Object value) {
        try {
            field(owner, name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the method; what it throws reaches the caller as it is. */
    private static Object call(Object target, String owner, String name, Class<?>[] types, Object... args) {
        try {
            // As with fields, only methods declared on owner are found, matched by the exact
            // parameter types.
            java.lang.reflect.Method method = Class.forName(owner).getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            // A checked cause cannot be rethrown as it is, so it is wrapped in
            // IllegalStateException.
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
