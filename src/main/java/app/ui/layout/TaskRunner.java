package app.ui.layout;

import app.data.TaskHolder;
import app.data.AdLoadState;
import app.data.HistoryWriteDao;
import app.data.ResourceWrapper;

import app.translate.CallbackAdapter;
import app.translate.DeferredCall;

import app.download.DownloadWorker;

import app.download3.DownloadJob;
import app.download3.DownloadRuntime;
import app.download3.JobGroup;
import app.download3.TaskListener;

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
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import async.BackgroundTask;
import binding.BinderConnection;
import callbacks.ResultConsumer;
import calls.BaseCall;
import causes.EndReason;
import causes.RetryReason;
import androidx.work.impl.utils.PackageManagerHelper;
import dispatching.DownloadDispatcher;
import bus.EventChannel;
import execution.DownloadCall;
import identity.SamsungIdClient;
import linking.LinkResultHandler;
import model.CrashReport;
import posting.ResultDelivery;
import sending.ReportSendQueue;
import store.BreakpointStore;
import store.DownloadResponse;
import views.InsetsAnimationState;
import views.M3u8AttributeParser;
import androidx.work.Logger;

/**
 * Runs one of several jobs chosen by kind. The untyped slots first, second and third are cast
 * differently for each kind, so callers must fill them in the order that kind expects.
 */
public final class TaskRunner implements Runnable {

    public final int kind;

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
     * Arguments arrive in the order second, third, first. The boolean only selects this overload
     * and is never read.
     */
    public TaskRunner(int kind,  Object second,  Object third, Object first,boolean to) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 9 starts with all slots null. first must hold a Handler, second the task and third the
     * consumer before run.
     */
    public TaskRunner() {
        this.kind = 9;
    }

    /**
     * Kind 10. The insets argument is not stored.
     */
    public TaskRunner(View view, InsetsAnimationState insets, ResourceWrapper resourceWrapper, ValueAnimator animation) {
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
                // Kind 0 is a fling step. It re-posts itself every frame while the scroller is
                // running. Once the scroller finishes, the behavior settles the layout.
                if (view != null) {
                    HeaderScrollBehavior state = (HeaderScrollBehavior) this.first;
                    OverScroller scroller = state.scroller;
                    if (scroller != null) {
                        Object ob = this.second;
                        if (scroller.computeScrollOffset()) {
                            state.offsetTo((CoordinatorLayout)ob, view, state.scroller.getCurrY());
                            view.postOnAnimation(this);
                            break;
                        } else {
                            AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) state;
                            AppBarLayout layout = (AppBarLayout) view;
                            CoordinatorLayout parent= (CoordinatorLayout)ob;
                            behavior.G(parent,layout);

                            if (layout.E_3) {
                                int scrollRange = AppBarLayout.BaseBehavior.D(parent);
                                layout.g(layout.h(scrollRange));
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
                // Kind 2. When the group has started, each job is checked and registered under the
                // dispatcher's lock. The call itself runs on this thread outside the lock.
                for(DownloadJob task :(ArrayList<DownloadJob>)this.second){
                    if (((JobGroup)this.first).started) {
                        task.listener = (TaskListener)this.third;
                        DownloadDispatcher taskRunner = DownloadRuntime.get().dispatcher;
                        task.toString();
                        BaseCall runnable;
                        synchronized (taskRunner) {
                            // Jobs that are already finished or that conflict with a running job
                            // are skipped.
                            if (taskRunner.skipIfFinished(task, null)) {
                                continue;
                            }
                            if (taskRunner.skipIfConflicting(task, null, null)) {
                                continue;
                            }
                            BreakpointStore breakPointCallback = taskRunner.breakpointStore;
                            runnable = new DownloadCall(task, false, breakPointCallback);
                            taskRunner.runningCalls.add(runnable);
                        }
                        runnable.run();
                    }else {
                        // When the group has not started, the worker is told the group ended. The
                        // loop then exits after the first job either way.
                        JobGroup jobGroup = (JobGroup)this.first;
                        boolean postOnMain = task.callbackOnMainThread;
                        DownloadWorker worker = jobGroup.worker;
                        if (worker != null) {
                            if (postOnMain) {
                                Handler handler;
                                // The main-thread handler is created on first use and reused after
                                // that.
                                if (jobGroup.mainHandler == null) {
                                    jobGroup.mainHandler = new Handler(Looper.getMainLooper());
                                }
                                handler = jobGroup.mainHandler;
                                DeferredCall task2 = new DeferredCall(jobGroup,12);
                                handler.post(task2);
                            } else {
                                worker.onGroupEnd(jobGroup);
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
                // Kind 3 sends the report, resets the drop counter, then blocks this thread to
                // space out later sends.
                delayedExecutor.sendReport(report, (TaskCompletionSource)this.third);
                ((AtomicInteger) delayedExecutor.dropCounter.count).set(0);

                // The base gap is 60000 ms divided by the per-minute rate, so 60 per minute gives
                // 1000 ms. It is multiplied by the backoff power and capped at one hour. A rate of
                // 0 reaches the cap.
                double requestsPerSecond = 60000.0d / delayedExecutor.ratePerMinute;
                double pow = Math.pow(delayedExecutor.backoffBase, delayedExecutor.backoffExponent());
                double delayForQueueSize = Math.min(3600000.0d, requestsPerSecond * pow);
                String.format(Locale.US, "%.2f", new Object[]{Double.valueOf((double) (delayForQueueSize / 1000.0d))});
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);

                try {
                    // An interrupt ends the wait early and is swallowed. The interrupt flag is not
                    // restored.
                    Thread.sleep((long) delayForQueueSize);
                } catch (InterruptedException e) {
                }
                break;
            case 4:
                // Kind 4 enables or disables each constraint proxy from the intent's flags. A
                // missing extra counts as false and disables that proxy.
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult)this.first;
                Context context = (Context)this.third;
                Intent intent = (Intent)this.second;
                try {
                    boolean boolExtra = intent.getBooleanExtra(
                            "KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean boolExtra2 = intent.getBooleanExtra(
                            "KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean boolExtra3 = intent.getBooleanExtra(
                            "KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean boolExtra4 = intent.getBooleanExtra(
                            "KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    Logger.get();

                    PackageManagerHelper.setComponentEnabled(context, BatteryNotLowProxy.class, boolExtra);
                    PackageManagerHelper.setComponentEnabled(
                            context,
                            BatteryChargingProxy.class,
                            boolExtra2);
                    PackageManagerHelper.setComponentEnabled(
                            context,
                            StorageNotLowProxy.class,
                            boolExtra3);
                    PackageManagerHelper.setComponentEnabled(
                            context,
                            NetworkStateProxy.class,
                            boolExtra4);

                } finally {
                    // Always finishes the pending result, even on failure, so the async broadcast
                    // is released.
                    pendingResult.finish();
                }
                break;
                // Kind 5 picks an identifier provider from the manufacturer string. The match is
                // exact and case-sensitive, and unmatched names go to the default branch.
                case 5:
                Context context5 = (Context)this.first;
                CallbackAdapter iIdentifierListener = (CallbackAdapter)this.second;
                MultiAdapter oaidCallback = new MultiAdapter(this,17);
                try {

                    String manufacturer=(String)this.third;

                    int brand;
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

                    switch(brand) {
                        case 0:
                            (new AdLoadState(context5)).requestOaid(oaidCallback);
                            break;
                        case 1:
                        case 2:
                            (new HistoryWriteDao(context5)).requestOaid(oaidCallback);
                            break;
                        case 3:
                            TaskHolder holder = new TaskHolder(3,false);
                            holder.primary = context5;
                            holder.extra = oaidCallback;
                            holder.connectOaidService();
                            break;
                        case 4:
                            SamsungIdClient samsungClient = new SamsungIdClient();
                            // A queue with capacity one holds the single result.
                            samsungClient.resultQueue = new LinkedBlockingQueue<>(1);
                            samsungClient.connection = new BinderConnection(samsungClient, 4);
                            samsungClient.context = context5;
                            samsungClient.fetch(oaidCallback);
                            break;
                        case 5:
                        case 6:

                            com.facebook.applinks.b_2 linkHelper = new com.facebook.applinks.b_2(context5);
                            linkHelper.v(oaidCallback);
                            break;
                        case 7:
                            try {
                                // A failed package lookup is only logged. The provider query still
                                // runs.
                                context5.getPackageManager().getPackageInfo("com.meizu.flyme.openidsdk", 0);
                            } catch (Throwable packageError) {
                                packageError.printStackTrace();
                            }

                            Uri providerUri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                            ContentResolver resolver = context5.getContentResolver();
                            String oaid = null;
                            String error = "Empty";
                            try {
                                Cursor cursor = resolver.query(providerUri, null, null, new String[]{"oaid"}, null);
                                if (cursor != null && !cursor.isClosed()) {
                                    cursor.moveToFirst();
                                    int valueIndex = cursor.getColumnIndex("value");
                                    if (valueIndex > 0) {
                                        oaid = cursor.getString(valueIndex);
                                    }
                                }
                                // The result is reported even when null. A missing value then also
                                // triggers the error report below.
                                oaidCallback.reportOaidResult(false, oaid);
                                if (cursor != null) {
                                    cursor.close();
                                }
                            } catch (Throwable queryError) {
                                error = queryError.getMessage();
                            }

                            // Also covers a failed query. The error keeps the default text unless
                            // an exception supplied a message.
                            if (TextUtils.isEmpty(oaid)) {
                                oaidCallback.reportOaidError(error);
                            }
                            break;
                        default:
                            iIdentifierListener.onMessage("TradPlus get oaid failded");
                    }
                } catch (Throwable failure) {

                    // Any failure, including a bad cast of the slots, reaches the listener as a
                    // message, which may be null.
                    iIdentifierListener.onMessage(failure.getMessage());
                }
                break;
                // Kinds 6 and 7 forward to the job's listener. first holds the exception or retry
                // reason, second the job, third the end reason or response.
                case 6:
                    ((DownloadJob) this.second).listener.onTaskEnd((DownloadJob) this.second, (EndReason)this.third, (IOException)this.first);
                    break;

            case 7:
                ((DownloadJob) this.second).listener.onRetry((DownloadJob) this.second,(DownloadResponse) this.third, (RetryReason)this.first);
                break;

            case 8:
                // Runs only when CrashGuard is not tracking this runnable. Failures go to
                // CrashGuard instead of propagating.
                if (!CrashGuard.isTracked(this))
                    try {
                        com.facebook.applinks.b_2.x((Context)this.second,(String)this.third, (LinkResultHandler)this.first);
                    } catch (Throwable crash) {
                        CrashGuard.reportCrash(this, crash);
                    }
                break;

            case 9:
                Object result;
                try {
                    // Kind 9. A failed call delivers null, so the consumer cannot tell a failure
                    // from a null result. Delivery happens on the handler's thread.
                    result = ((BackgroundTask)this.second).call();
                } catch (Exception callError) {
                    result = null;
                }

                ResultDelivery callable = new ResultDelivery(21, (ResultConsumer)this.third, result);
                ((Handler)this.first).post(callable);
                break;

            default:
                // The attributes are applied to the view before the animator starts.
                ResourceWrapper resourceWrapper = (ResourceWrapper) this.second;
                M3u8AttributeParser.apply((View) this.third, resourceWrapper);
                ((ValueAnimator) this.first).start();
        }
    }
}
