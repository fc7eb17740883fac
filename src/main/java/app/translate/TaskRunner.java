/*
 * A single Runnable type that carries out twenty-nine numbered kinds of posted task plus a
 * default. The kind is fixed with the target at construction, and each case casts target to the
 * type it expects, so a kind paired with the wrong target fails with ClassCastException. The tasks
 * cover list scrolling, reference-queue cleanup, ordered executor draining, download callbacks, ad
 * and media view updates, PDF loading and countdowns. Several cases reach members their library
 * keeps private through the reflective helpers at the end, which turn lookup failures into
 * IllegalStateException. Kind 5 does its work in drainQueue.
 */
package app.translate;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.source.DocumentSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.iab.omid.library.tradplus.adsession.AdEvents;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.mbridge.msdk.nativex.view.RollingBCView;
import com.tools.web.hi.browser.ui.translate.TransChatActivity;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.InnerBannerMgr;
import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.common.InnerImageLoader;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.ui.views.InnerSecondEndCardView;
import com.tp.adx.sdk.util.InnerLog;
import com.tradplus.ads.base.event.TPPushCenter;
import com.tradplus.ads.pushcenter.event.EventBaseRequest;
import com.tradplus.ads.pushcenter.event.request.EventLoadEndRequest;
import com.tradplus.ads.pushcenter.utils.RequestUtils;
import com.tradplus.crosspro.manager.resource.CPLoader;
import com.tradplus.crosspro.network.base.CPErrorCode;
import com.tradplus.crosspro.ui.PlayerView;

import app.autoscroll.ScrollAnimState;
import app.autoscroll.ScrollRunner;
import app.concurrent.OrderedExecutor;
import app.concurrent.PendingTask;
import app.core.TaggedWrapper;
import app.countdown.CountdownTick;
import app.data.DataHub;
import app.data.HistoryWriteDao;
import app.databinding.AttachListener;
import app.binding.ReferenceResult;
import app.databinding.ViewBinding;
import app.page.load.MediaViewHolder;
import app.reader.PdfLoadRequest;
import app.reader.task.PdfDecodeTask;
import app.imageload.ResourceRef;
import app.ui.binding.ListPanelBinding;
import app.writer.FlushingWriter;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // i is the loop index of kinds 15 and 20, and kind 26 passes it, still 0, as the kind of a
        // new CountdownTick.
        int i = 0;
        switch (this.kind) {
            case 0:
                // With n history entries the chat list smoothly scrolls to index n, the slot just
                // after entry n-1.
                int classInit = TransChatActivity.initMarker;
                TransChatActivity transChatActivity = (TransChatActivity) this.target;
                ((ListPanelBinding) transChatActivity.bindingLazy.getValue()).recyclerView.smoothScrollToPosition(((TranslateViewModel) transChatActivity.getViewModel()).getHistory().size());
                return;
            case 1:
                ScrollRunner scrollRunner = (ScrollRunner) this.target;
                // A runner that is not running returns without reposting, which ends the
                // animation-frame loop.
                if (!scrollRunner.running) {
                    return;
                }
                // On restart the clock is reset to now, with stopTime -1, so no stop is pending,
                // and the speed reset to 0.5.
                if (scrollRunner.restart) {
                    scrollRunner.restart = false;
                    ScrollAnimState animState = scrollRunner.animState;
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    animState.startTime = currentAnimationTimeMillis;
                    animState.stopTime = -1L;
                    animState.lastTime = currentAnimationTimeMillis;
                    animState.speed = 0.5f;
                }
                ScrollAnimState animState2 = scrollRunner.animState;
                // The loop ends once the stop time plus the duration has passed, or once the view
                // can no longer scroll. A stopTime of 0 or below never trips the time test.
                if ((animState2.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > animState2.stopTime + animState2.duration) || !scrollRunner.canScroll()) {
                    scrollRunner.running = false;
                    return;
                }
                View cView = scrollRunner.view;
                // A single ACTION_CANCEL event (action 3) at the origin, sent once per start,
                // makes the view drop any gesture it was tracking before the scroll moves it.
                if (scrollRunner.sendCancel) {
                    scrollRunner.sendCancel = false;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    cView.onTouchEvent(obtain);
                    obtain.recycle();
                }
                ScrollAnimState animState3 = scrollRunner.animState;
                boolean started = true;
                long lastTime = animState3.lastTime;
                // lastTime stays 0 only when the animation state was never started, which leads to
                // the exception below.
                if (lastTime == 0) {
                    started = false;
                }
                if (started) {
                    long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                    float computeValue = animState3.computeValue(currentAnimationTimeMillis2);
                    long elapsed = currentAnimationTimeMillis2 - animState3.lastTime;
                    animState3.lastTime = currentAnimationTimeMillis2;
                    // The factor 4v - 4v² is 0 at v=0 and v=1 and peaks at 1 at v=0.5. For
                    // example, 16 ms elapsed with v=0.5 and scale 2 gives (int)(16*1*2) = 32
                    // pixels.
                    int delta = (int) (elapsed * (computeValue * 4.0f + -4.0f * computeValue * computeValue) * animState3.scale);
                    scrollRunner.scroller.scrollListBy(delta);
                    // Reposting this same runnable for the next frame keeps the scroll going until
                    // one of the exits above is taken.
                    cView.postOnAnimation(this);
                    return;
                }
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            case 2:
                MediaViewHolder.applyProgressStyle((MediaViewHolder) this.target);
                return;
            case 3:
                // Runs until interrupted: it blocks on the reference queue and hands each collected
                // TrackedReference to removeReference, so it needs a thread of its own.
                DataHub dataHub = (DataHub) this.target;
                // getClass() throws NullPointerException at once if the target is null, before the
                // blocking loop starts.
                dataHub.getClass();
                while (true) {
                    try {
                        dataHub.removeReference((ResourceRef) ((ReferenceQueue) dataHub.getTertiary()).remove());
                    } catch (InterruptedException unused) {
                        // remove() clears the interrupt flag when it throws, so the flag is set
                        // again for the thread's owner before the loop ends.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 4:
                HistoryWriteDao historyWriteDao = (HistoryWriteDao) this.target;
                // getAndSet(null) takes the pending value and clears it in one atomic step, so
                // only a run that finds something still pending removes the callback, and two runs
                // cannot both act.
                if (((PendingTask) historyWriteDao.task).pending.getAndSet(null) != null) {
                    ((Handler) historyWriteDao.handler).removeCallbacks((PendingTask) historyWriteDao.task);
                    return;
                }
                return;
            case 5:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    // If draining fails with an Error, the state is set to 1 under the queue lock
                    // before the error is rethrown. Left at 4, the state would make every later
                    // drainQueue return without running anything.
                    synchronized (((OrderedExecutor) this.target).queue) {
                        ((OrderedExecutor) this.target).state = 1;
                        throw e;
                    }
                }
            case 6:
                // 0 is ViewDragHelper's idle state, so the helper is put back to idle.
                callPrivate(this.target, ViewDragHelper.class, "setDragState", 0);
                return;
            case 7:
                ((Future) this.target).cancel(true);
                return;
            case 8:
                // The target is CameraX's ListFuture, which CameraX keeps package-private: once its
                // result is set it drops the values and futures it gathered.
                Object holder = this.target;
                setPrivate(holder, holder.getClass(), "mValues", null);
                setPrivate(holder, holder.getClass(), "mFutures", null);
                return;
            case 9:
                // The unbound flag is cleared under this runnable's own monitor before the stale
                // references are drained.
                synchronized (this) {
                    ((ViewBinding) this.target).bound = false;
                }
                // Every queued stale reference is drained first, and those that are
                // ReferenceResult are released, before the binding is rebound or deferred.
                while (true) {
                    Reference reference = ViewBinding.staleRefs.poll();
                    if (reference != null) {
                        if (reference instanceof ReferenceResult) {
                            ((ReferenceResult) reference).release();
                        }
                    } else if (((ViewBinding) this.target).rootView.isAttachedToWindow()) {
                        ((ViewBinding) this.target).rebind();
                        return;
                    } else {
                        // A detached root is not rebound now; it gets the shared attach listener
                        // instead, removed first so the listener is never registered twice.
                        View view = ((ViewBinding) this.target).rootView;
                        AttachListener attachListener = ViewBinding.attachListener;
                        view.removeOnAttachStateChangeListener(attachListener);
                        ((ViewBinding) this.target).rootView.addOnAttachStateChangeListener(attachListener);
                        return;
                    }
                }
            case 10:
                // The target is BottomSheetBehavior's settling tracker, which Material keeps private.
                Object settler = this.target;
                // The posted flag is cleared before the settle step, and the target state is read
                // from the tracker while the drag helper and sheet come from the behaviour.
                setPrivate(settler, settler.getClass(), "isContinueSettlingRunnablePosted", false);
                BottomSheetBehavior behavior = (BottomSheetBehavior) getPrivate(settler, settler.getClass(), "this$0");
                int targetState = (Integer) getPrivate(settler, settler.getClass(), "targetState");
                ViewDragHelper dragHelper = (ViewDragHelper) getPrivate(behavior, BottomSheetBehavior.class, "viewDragHelper");
                // While the drag helper is still settling, the same target state is requested
                // again. Once settling has finished and the sheet is still in state 2 (settling),
                // the target state is set directly. Otherwise nothing happens.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    callPrivate(settler, settler.getClass(), "continueSettlingToState", targetState);
                    return;
                } else if ((Integer) getPrivate(behavior, BottomSheetBehavior.class, "state") == 2) {
                    callPrivate(behavior, BottomSheetBehavior.class, "setStateInternal", targetState);
                    return;
                } else {
                    return;
                }
            case 11:
                // The end of a FragmentStateAdapter's grace period: its stale fragments are removed.
                FragmentStateAdapter refresher = (FragmentStateAdapter) this.target;
                setPrivate(refresher, FragmentStateAdapter.class, "mIsInGracePeriod", false);
                callPrivate(refresher, FragmentStateAdapter.class, "gcFragments");
                return;
            case 12:
                // Tells the group's listener that its whole queue has ended. A null
                // contextListener would throw NullPointerException here.
                DownloadContext jobGroup = (DownloadContext) this.target;
                ((DownloadContextListener) getPrivate(jobGroup, DownloadContext.class, "contextListener")).queueEnd(jobGroup);
                return;
            case 13:
                // Pushes the MRAID environment (sizes, positions, state) into the banner's web view
                InnerBannerMgr innerBannerMgr = (InnerBannerMgr) this.target;
                if (innerBannerMgr.i instanceof com.tp.adx.sdk.ui.k) {
                    // The screen size is sent as "width,height" in pixels, for example
                    // "1080,2340".
                    DisplayMetrics displayMetrics = innerBannerMgr.h.getResources().getDisplayMetrics();
                    int width = displayMetrics.widthPixels;
                    int height = displayMetrics.heightPixels;
                    String screenSize = width + "," + height;
                    // Each position string has the form "x,y,width,height" in screen pixels: the
                    // one from h's root view goes to setMaxSize, the one from h to
                    // setDefaultPosition and the one from i to setCurrentPosition.
                    StringBuilder rootBuilder = new StringBuilder();
                    View rootView = innerBannerMgr.h.getRootView();
                    int[] location = new int[2];
                    // One two-element array is reused for all three getLocationOnScreen calls, so
                    // each string is built before the next call overwrites the array.
                    rootView.getLocationOnScreen(location);
                    rootBuilder.append(location[0]);
                    rootBuilder.append(",");
                    rootBuilder.append(location[1]);
                    rootBuilder.append(",");
                    rootBuilder.append(rootView.getWidth());
                    rootBuilder.append(",");
                    rootBuilder.append(rootView.getHeight());
                    String rootPosition = rootBuilder.toString();
                    StringBuilder hostBuilder = new StringBuilder();
                    innerBannerMgr.h.getLocationOnScreen(location);
                    hostBuilder.append(location[0]);
                    hostBuilder.append(",");
                    hostBuilder.append(location[1]);
                    hostBuilder.append(",");
                    hostBuilder.append(innerBannerMgr.h.getWidth());
                    hostBuilder.append(",");
                    hostBuilder.append(innerBannerMgr.h.getHeight());
                    String hostPosition = hostBuilder.toString();
                    StringBuilder viewBuilder = new StringBuilder();
                    innerBannerMgr.i.getLocationOnScreen(location);
                    viewBuilder.append(location[0]);
                    viewBuilder.append(",");
                    viewBuilder.append(location[1]);
                    viewBuilder.append(",");
                    viewBuilder.append(innerBannerMgr.i.getWidth());
                    viewBuilder.append(",");
                    viewBuilder.append(innerBannerMgr.i.getHeight());
                    String viewPosition = viewBuilder.toString();
                    com.tp.adx.sdk.ui.k mraidView = (com.tp.adx.sdk.ui.k) innerBannerMgr.i;
                    // The scripts go to b in a fixed order: supports, placement and the ready
                    // event first, then viewability, an expanded state, sizes and positions and a
                    // size-change notice, and finally the default state and the closing ready
                    // notice.
                    mraidView.b("mraidbridge.setSupports(false,false,false,false,false)");
                    StringBuilder logBuilder = new StringBuilder();
                    logBuilder.append("handlePageLoad viewable: ");
                    boolean viewable = mraidView.n;
                    logBuilder.append(viewable);
                    InnerLog.i(logBuilder.toString());
                    mraidView.b("mraidbridge.setPlacementType(" + JSONObject.quote("inline") + ")");
                    mraidView.b("mraidbridge.fireReadyEvent()");
                    mraidView.b("mraidbridge.setIsViewable(" + viewable + ")");
                    mraidView.b("mraidbridge.setState(" + JSONObject.quote("expanded") + ")");
                    mraidView.b("mraidbridge.setScreenSize(" + screenSize + ");mraidbridge.setMaxSize(" + rootPosition + ");mraidbridge.setCurrentPosition(" + viewPosition + ");mraidbridge.setDefaultPosition(" + hostPosition + ")");
                    StringBuilder sizeChangeBuilder = new StringBuilder();
                    sizeChangeBuilder.append("mraidbridge.notifySizeChangeEvent(");
                    sizeChangeBuilder.append(viewPosition);
                    sizeChangeBuilder.append(")");
                    mraidView.b(sizeChangeBuilder.toString());
                    mraidView.b("mraidbridge.setState(" + JSONObject.quote("default") + ")");
                    mraidView.b("mraidbridge.notifyReadyEvent();");
                    return;
                }
                return;
            case 14:
                // An impression is recorded only when j is set, so the runnable is harmless if it
                // runs before AdEvents exists.
                AdEvents adEvents = ((InnerNativeMgr) this.target).j;
                if (adEvents != null) {
                    adEvents.impressionOccurred();
                    return;
                }
                return;
            case 15:
                // Reports each listed download to its own listener as ended with cause CANCELED
                // and no exception, in list order.
                ArrayList jobs = (ArrayList) this.target;
                int size = jobs.size();
                while (i < size) {
                    Object item = jobs.get(i);
                    i++;
                    DownloadTask downloadJob = (DownloadTask) item;
                    downloadJob.getListener().taskEnd(downloadJob, EndCause.CANCELED, null);
                }
                return;
            case 16:
                DownloadTask removedJob = (DownloadTask) this.target;
                removedJob.getListener().taskStart(removedJob);
                return;
            case 17:
                InnerSecondEndCardView innerSecondEndCardView = (InnerSecondEndCardView) this.target;
                ImageView imageView = innerSecondEndCardView.u;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 18:
                PdfLoadRequest loadRequest = (PdfLoadRequest) this.target;
                DocumentSource source = (DocumentSource) loadRequest.bridge;
                int pdfInit = PDFView.g0;
                PDFView pdfView = (PDFView) loadRequest.pdfView;
                // L must be set for a load to start, and it is cleared at once. A second run on
                // the same view, with L not set again, reaches the exception below.
                if (pdfView.L) {
                    pdfView.L = false;
                    // The decode task starts at page 0 with flag false, is kept in M and runs on
                    // AsyncTask's shared thread pool rather than the serial one.
                    PdfDecodeTask decodeTask = new PdfDecodeTask();
                    decodeTask.bridge = source;
                    decodeTask.page = 0;
                    decodeTask.flag = false;
                    decodeTask.view = pdfView;
                    decodeTask.size = pdfView.U;
                    decodeTask.context = pdfView.getContext();
                    pdfView.M = decodeTask;
                    decodeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    return;
                }
                throw new IllegalStateException("Don't call load on a PDF View without recycling it first.");
            case 19:
                ((FlushingWriter) this.target).flush();
                return;
            case 20:
                // Load timed out: record every pending request as failed and report the failure once
                CPLoader loader = (CPLoader) this.target;
                // A set mHasCallback means a result has already been delivered, so the timeout
                // does nothing.
                if (!loader.mHasCallback.get()) {
                    // For each pending request, error code "3" and the time elapsed since its
                    // creation are written before the request is saved.
                    while (i < loader.loadEndRequestList.size()) {
                        ((EventLoadEndRequest) loader.loadEndRequestList.get(i)).setError_code("3");
                        long countRuntime = RequestUtils.getInstance().countRuntime(((EventLoadEndRequest) loader.loadEndRequestList.get(i)).getCreateTime());
                        ((EventLoadEndRequest) loader.loadEndRequestList.get(i)).setLoad_time("" + countRuntime);
                        TPPushCenter.getInstance().saveCrossEvent((EventBaseRequest) loader.loadEndRequestList.get(i));
                        i++;
                    }
                    // notifyFailed runs once, after every request is saved, with code 201.
                    loader.notifyFailed(CPErrorCode.get("201", "Load timeout!"));
                    return;
                }
                return;
            case 21:
                // Does the work of LiveData's own post runnable: the pending value is taken and
                // the slot reset to NOT_SET under mDataLock, then setValue delivers it outside the
                // lock.
                LiveData liveData = (LiveData) this.target;
                Object lock = getPrivate(liveData, LiveData.class, "mDataLock");
                Object pendingValue;
                synchronized (lock) {
                    pendingValue = getPrivate(liveData, LiveData.class, "mPendingData");
                    // getPrivate with a null target reads the static NOT_SET marker.
                    setPrivate(liveData, LiveData.class, "mPendingData", getPrivate(null, LiveData.class, "NOT_SET"));
                }
                callPrivate(liveData, LiveData.class, "setValue", pendingValue);
                return;
            case 22:
                RollingBCView rollingView = (RollingBCView) this.target;
                rollingView.setScrollState(0);
                rollingView.populate();
                return;
            case 23:
                // Registers the request manager as a listener on the Glide lifecycle held in its
                // private lifecycle field.
                com.bumptech.glide.RequestManager glideTarget = (com.bumptech.glide.RequestManager) this.target;
                ((com.bumptech.glide.manager.Lifecycle) getPrivate(glideTarget, com.bumptech.glide.RequestManager.class, "lifecycle")).addListener(glideTarget);
                return;
            case 24:
                // Rebuilds the media view's API in order: children and the old component API are
                // dropped, a new API is made through the dynamic loader, attached, and only then
                // initialized with the original constructor params.
                MediaView mediaView = (MediaView) this.target;
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                return;
            case 25:
                com.tp.adx.sdk.ui.b_2 viewRunnable = (com.tp.adx.sdk.ui.b_2) this.target;
                InnerActivity innerActivity = viewRunnable.a;
                // m0 is shown and the image at c0 is loaded into m0.n only when a0 is set, c0 is
                // non-empty and m0 is still GONE. m0.u is given a TaggedWrapper of this runnable
                // before the load starts.
                if (innerActivity.a0 && !TextUtils.isEmpty(innerActivity.c0) && viewRunnable.a.m0.getVisibility() == View.GONE) {
                    viewRunnable.a.m0.setVisibility(View.VISIBLE);
                    InnerActivity innerActivity2 = viewRunnable.a;
                    innerActivity2.m0.u = new TaggedWrapper(this, 23);
                    InnerImageLoader.getInstance().loadImage(innerActivity2.m0.n, innerActivity2.c0);
                    return;
                }
                return;
            case 26:
                CountdownTick tick = (CountdownTick) this.target;
                // Shows o followed by "s", for example "5s" when o is 5.
                tick.u.g.setText(tick.u.o + "s");
                com.tp.adx.sdk.ui.n_2 countdown = tick.u;
                int seconds = countdown.o;
                // While o is positive, a CountdownTick of kind 0 is run on the main thread and p
                // is posted again one second later.
                if (seconds > 0) {
                    InnerTaskManager.getInstance().runOnMainThread(new CountdownTick(countdown, i));
                    InnerTaskManager.getInstance().getThreadHandler().postDelayed(countdown.p, 1000L);
                    return;
                }
                // When o reaches zero or below, n is set. If k exists, a close event at 0,0 is
                // sent and onAdClosed is called, each only when its target is not null.
                countdown.n = true;
                var callback = countdown.k;
                if (callback != null) {
                    InnerSendEventMessage innerSendEventMessage = callback.this$0.n;
                    if (innerSendEventMessage != null) {
                        innerSendEventMessage.sendCloseAd(0.0f, 0.0f);
                    }
                    TPInnerAdListener tPInnerAdListener = callback.this$0.e;
                    if (tPInnerAdListener != null) {
                        tPInnerAdListener.onAdClosed();
                        return;
                    }
                    return;
                }
                return;
            case 27:
                ((com.tradplus.crosspro.ui.r_2) this.target).a.hideLoading();
                return;
            case 28:
                // Polls the playback position while playing and forwards it to the main handler
                PlayerView playerView = (PlayerView) this.target;
                while (playerView.mFlag) {
                    if (!playerView.mIsVideoPlayCompletion && playerView.mMediaPlayer != null && playerView.mMediaPlayer.isPlaying() && playerView.mMainHandler != null) {
                        // The position in milliseconds is sent as the message's what value, about
                        // once every 200 ms while playback continues.
                        playerView.mMainHandler.sendEmptyMessage(playerView.mMediaPlayer.getCurrentPosition());
                        try {
                            Thread.sleep(200L);
                        } catch (InterruptedException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                return;
            default:
                // Taken by any kind outside 0 to 28: it clicks the field's end icon as a tap
                // would, then jumps the icon's drawables to their current state so no state
                // animation plays.
                View endIconView = ((TextInputLayout) this.target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                return;
        }
    }

    /*
     * Kinds 6, 8, 10, 11, 12, 21 and 23 are runnables of libraries (customview, CameraX, Material,
     * viewpager2, okdownload, lifecycle, Glide) that read members their library keeps to itself;
     * they reach them by name.
     */
    private static java.lang.reflect.Field field(Class<?> owner, String name) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared on owner itself, not inherited ones, so
        // callers pass the declaring class, such as LiveData.class.
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object getPrivate(Object target, Class<?> owner, String name) {
        try {
            // Lookup and access failures come out as IllegalStateException carrying the cause, so
            // callers need no checked-exception handling.
            return field(owner, name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setPrivate(Object target, Class<?> owner, String name, Object value) {
        try {
            field(owner, name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls a method without parameters that the library keeps to itself. */
    private static void callPrivate(Object target, Class<?> owner, String name) {
        try {
            // getDeclaredMethod with no parameter types matches only a no-argument method declared
            // on owner.
            java.lang.reflect.Method method = owner.getDeclaredMethod(name);
            method.setAccessible(true);
            method.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls a one-argument method (an int or an Object parameter) that the library keeps to itself. */
    private static void callPrivate(Object target, Class<?> owner, String name, Object arg) {
        try {
            java.lang.reflect.Method method;
            try {
                // An int parameter is tried before Object. With an int method, invoke unboxes the
                // Integer argument, as in kinds 6 and 10; kind 21's setValue falls through to
                // Object.
                method = owner.getDeclaredMethod(name, int.class);
            } catch (NoSuchMethodException notInt) {
                method = owner.getDeclaredMethod(name, Object.class);
            }
            method.setAccessible(true);
            method.invoke(target, arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs queued runnables one at a time until the queue is empty. Each one is polled under the
     * queue lock but run outside it, so new work can be queued while a task runs.
     */
    public void drainQueue() {
        int started = 0;
        boolean interrupted = false;
        try {
            while (true) {
                Runnable runnable;
                synchronized (((OrderedExecutor) this.target).queue) {
                    // Only the first pass claims the executor: if the state is already 4, another
                    // drain owns the queue and this one returns. Otherwise runCount is raised and
                    // the state set to 4.
                    if (started == 0) {
                        OrderedExecutor executor = (OrderedExecutor) this.target;
                        if (executor.state != 4) {
                            executor.runCount++;
                            executor.state = 4;
                            started = 1;
                        } else {
                            return;
                        }
                    }
                    OrderedExecutor executor2 = (OrderedExecutor) this.target;
                    Runnable next = (Runnable) executor2.queue.poll();
                    if (next == null) {
                        // An empty queue puts the state back to 1, so a later drain can claim the
                        // queue again.
                        executor2.state = 1;
                        return;
                    }
                    runnable = next;
                }
                // Thread.interrupted() reads and clears the flag before each task, so one task's
                // interrupt does not reach the next. The flags are OR-ed together and the
                // interrupt is restored in finally.
                interrupted |= Thread.interrupted();
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    // A RuntimeException from a task is logged and the loop moves on. An Error
                    // escapes to kind 5, which resets the state.
                    android.util.Log.e("SequentialExecutor", "Exception while executing runnable " + runnable, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
