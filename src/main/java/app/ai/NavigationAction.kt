/*
 * Turns a numeric action code from the AI center into navigation: invoke picks a branch by action,
 * reads the owner's hostActivity and starts a screen, doing nothing when that activity is null.
 * Codes 0 and 5 through 9 start activities by class, codes 1 to 4 open AI writing with a scene
 * number, and any code outside 0 to 10 opens the PDF file list. Code 10 builds document-scanner
 * options, checks device RAM and the Play services version, then builds a PendingIntent for the
 * scanner screen and hands the resulting Task<IntentSender> to success and failure listeners. Both
 * fields are fixed at construction, so invoking the same instance again repeats the same action.
 */
package app.ai

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.app.ActivityManager
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import app.background.EventReporter
import app.translate.SwitchLambda
import app.dispatch2.CallbackDispatcher
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzd
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzml
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmm
import com.google.android.gms.internal.mlkit_vision_document_scanner.zznu
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzrn
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import com.tools.web.hi.browser.ui.ai.AiCenterActivity
import com.tools.web.hi.browser.ui.ai.AiDivineTarotActivity
import com.tools.web.hi.browser.ui.ai.AiDivineZodiacActivity
import com.tools.web.hi.browser.ui.pdf.PdfFileListActivity
import com.tools.web.hi.browser.ui.translate.TransActivity
import com.tools.web.hi.browser.ui.translate.TransChatActivity
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import app.util.ViewUtils
import app.scanner.options.ScanOptions
import app.scanner.options.ScanOptionsBuilder
import app.scanner.impl.ScannerCallbacks
import app.scanner.impl.ScannerImpl
import app.scanner.errors.ScannerException
import app.modules.ModuleLoader
import app.callbacks.FailureCallback

/**
 * Implements () -> Unit so an instance can be handed to any no-argument callback; action is
 * compared against literal codes in invoke, and owner supplies the host activity or, for unknown
 * codes, launchActivity.
 */
class NavigationAction(owner: AiCenterViewModel, action: Int) : () -> Unit {

    override fun invoke() {
        when (action) {
            // Each branch re-reads hostActivity and skips silently when it is null, so a tap after
            // the screen is gone does nothing.
            0 -> {
                val ctx = owner.hostActivity
                if (ctx != null) {
                    val activity = Intent(ctx, CameraTransActivity::class.java)
                    ctx.startActivity(activity)
                }
            }
            // Codes 1 through 4 differ only in the scene number passed to openAiWriting: 1 gives
            // 30, 2 gives 31, 3 gives 32 and 4 gives 33.
            1 -> {
                val ctx = owner.hostActivity
                if (ctx != null) {
                    val scene = 30
                    ViewUtils.openAiWriting(ctx, scene)
                }
            }
            2 -> {
                val ctx = owner.hostActivity
                if (ctx != null) {
                    val scene = 31
                    ViewUtils.openAiWriting(ctx, scene)
                }
            }
            3 -> {
                val ctx = owner.hostActivity
                if (ctx != null) {
                    val scene = 32
                    ViewUtils.openAiWriting(ctx, scene)
                }
            }
            4 -> {
                val ctx = owner.hostActivity
                if (ctx != null) {
                    val scene = 33
                    ViewUtils.openAiWriting(ctx, scene)
                }
            }
            5 -> {
                val ctx = owner.hostActivity
                if (ctx != null) {
                    val activity = Intent(ctx, TransChatActivity::class.java)
                    ctx.startActivity(activity)
                }
            }
            // Codes 6 and 7 both open TransActivity; only 6 adds the boolean extra set to true.
            6 -> {
                val ctx = owner.hostActivity
                if (ctx != null) {
                    val activity = Intent(ctx, TransActivity::class.java).also {
                        it.putExtra("ngrerthk", true)
                    }
                    ctx.startActivity(activity)
                }
            }
            7 -> {
                val ctx = owner.hostActivity
                if (ctx != null) {
                    val activity = Intent(ctx, TransActivity::class.java)
                    ctx.startActivity(activity)
                }
            }
            8 -> {
                val ctx = owner.hostActivity
                if (ctx != null) {
                    val activity = Intent(ctx, AiDivineTarotActivity::class.java)
                    ctx.startActivity(activity)
                }
            }
            9 -> {
                val ctx = owner.hostActivity
                if (ctx != null) {
                    val activity = Intent(ctx, AiDivineZodiacActivity::class.java)
                    ctx.startActivity(activity)
                }
            }
            // The safe cast means a host that is not an AiCenterActivity makes this branch a
            // no-op, including the event report.
            10 -> {
                val activity = owner.hostActivity as? AiCenterActivity
                if (activity != null) {
                    EventReporter.trackEvent("HB_AI_pdf_scan_enter", null)
                    // Scanner options allow up to 2 pages and turn on every optional editing
                    // feature.
                    val builder = ScanOptionsBuilder()
                    Preconditions.checkArgument(true, "pageLimit should be be greater than or equal to 1")
                    builder.pageLimit = 2
                    val formats = intArrayOf(102)
                    Preconditions.checkArgument(true, "moreFormats cannot be null")
                    // copyOf(2) pads the one-element array with a zero, giving [102, 0], and the
                    // also block overwrites index 1, so resultFormats ends up as [102, 101].
                    builder.resultFormats = formats.copyOf(2).also {
                        it[1] = 101
                    }
                    builder.enableAllNewFeatures = true
                    builder.filterAllowed = true
                    builder.shadowRemovalAllowed = true
                    builder.stainRemovalAllowed = true
                    val options = ScanOptions(builder)
                    val scanner = ScannerImpl(options)
                    // Both the monotonic and the wall-clock start time are passed to every
                    // reportMetrics call below, so each failure path records against the same
                    // start.
                    val startTime = SystemClock.elapsedRealtime()
                    val startWall = System.currentTimeMillis()
                    val appContext = activity.applicationContext
                    // A UI-create event, built from the scanner's scanConfig through zznu and
                    // zzmm, is logged into the scanner's metrics before any availability check
                    // runs.
                    val metrics = scanner.metrics
                    val pageOpen = zzmm()
                    val pageInfo = zznu()
                    pageInfo.zze(scanner.scanConfig)
                    pageOpen.zzc(pageInfo.zzg())
                    metrics.zzc(zzrn.zze(pageOpen), zzml.ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE)

                    // Null means the scanner is available and the scan intent can be built
                    var errorTask: Task<IntentSender>? = null
                    // The run block yields either a failed Task, after reporting the matching
                    // metric, or null when the scan activity can be launched; return@run leaves
                    // only this block, not invoke.
                    errorTask = run {
                        // If the activity service is unavailable, the RAM check is skipped
                        // entirely and the flow goes on to the module and version checks.
                        val am = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                        if (am != null) {
                            val memInfo = ActivityManager.MemoryInfo()
                            am.getMemoryInfo(memInfo)
                            // totalMem is in bytes, so dividing by 1024 three times gives GiB:
                            // 2147483648 bytes gives 2.0 and passes, while 1610612736 bytes gives
                            // 1.5 and fails with code 18.
                            val ramGb = (memInfo.totalMem.toFloat() / 1024f) / 1024f / 1024f
                            Log.isLoggable("GmsDocumentScannerImpl", 3)
                            if (ramGb < 1.7f) {
                                scanner.reportMetrics(zzmk.LOW_MEMORY, startTime, startWall)
                                return@run Tasks.forException(
                                    ScannerException("Device RAM is below the minimal requirement for this feature: 1.7 GB", 18)
                                )
                            }
                        }
                        // dependenciesInstalled is a static flag on ScannerImpl, so
                        // ModuleLoader.load runs at most once per process across all instances;
                        // the flag is set only after load returns.
                        if (!ScannerImpl.dependenciesInstalled) {
                            ModuleLoader.load(appContext, scanner.callback)
                            ScannerImpl.dependenciesInstalled = true
                        }
                        val playVersion = GoogleApiAvailabilityLight.getInstance().getApkVersion(appContext)
                        Log.isLoggable("GmsDocumentScannerImpl", 3)
                        // Only a Play services APK at or above this version, with an activity
                        // resolving the scan action, returns null; a lower version or an
                        // unresolved intent both fall through to the code 14 failure.
                        if (playVersion >= 233900000) {
                            val pm = appContext.packageManager
                            val intent = Intent().setPackage("com.google.android.gms")
                                .setAction("com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT")
                            val resolved = intent.resolveActivity(pm) != null
                            Log.isLoggable("GmsDocumentScannerImpl", 3)
                            if (resolved) {
                                return@run null
                            }
                        }
                        scanner.reportMetrics(zzmk.GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD, startTime, startWall)
                        Tasks.forException(
                            ScannerException("Feature not available in the current version of the Google Play services", 14)
                        )
                    }

                    // Reached only when every check passed; this block replaces the null with a
                    // success or a failure Task.
                    if (errorTask == null) {
                        // The ScannerCallbacks instance travels as a binder inside a Bundle, and
                        // that Bundle is put under the same key on the final intent.
                        val callback = ScannerCallbacks()
                        val cbBundle = Bundle().also {
                            it.putBinder("bundle_binder_extra_callbacks", callback)
                        }
                        val scanIntent = Intent(activity, GmsDocumentScanningDelegateActivity::class.java)
                            .putExtra("boolean_extra_request_uris_in_result_intent", true)
                        // The option extras are collected on a separate intent and copied over
                        // with putExtras; the initial-image list is null and the capture mode is
                        // 1.
                        val scanIntent2 = Intent().putParcelableArrayListExtra("uri_array_extra_initial_image_uris", null)
                            .putExtra("int_extra_default_capture_mode", 1)
                            .putExtra("boolean_extra_flash_mode_change_allowed", true)
                        // Page limit, formats and feature flags are read back from
                        // scanner.options, so they carry the builder values set above through
                        // ScanOptions.
                        val scanOptions = scanner.options
                        val scanIntent3 = scanIntent2.putExtra("boolean_extra_gallery_import_allowed", true)
                            .putExtra("int_extra_page_limit_max", scanOptions.pageLimit)
                            .putExtra("boolean_extra_page_edit_listener_enabled", false)
                            .putExtra("int_array_extra_result_formats", scanOptions.resultFormats)
                            .putExtra("boolean_extra_enable_all_new_features_by_default", scanOptions.enableAllNewFeatures)
                            .putExtra("boolean_extra_filter_allowed", scanOptions.filterAllowed)
                            .putExtra("boolean_extra_shadow_removal_allowed", scanOptions.shadowRemovalAllowed)
                            .putExtra("boolean_extra_stain_removal_allowed", scanOptions.stainRemovalAllowed)
                        // setFlags replaces any existing flags.
                        var finalIntent = scanIntent.putExtras(scanIntent3)
                            .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra("bundle_binder_extra_callbacks", cbBundle)
                        // When the running app's package is Play services itself, the intent goes
                        // through GmsDocumentScanningDelegateActivity.o and is pointed at the
                        // DocumentScanningActivity component; otherwise the delegate activity
                        // named by class is used.
                        if (appContext.packageName == "com.google.android.gms") {
                            finalIntent = GmsDocumentScanningDelegateActivity.o(appContext, finalIntent)
                                .setComponent(ComponentName("com.google.android.gms", "com.google.android.gms.mlkit.docscan.ui.DocumentScanningActivity"))
                        }
                        // The post-increment gives each PendingIntent a new request code. A null
                        // result fails with code 13.
                        val pending = zzd.zza(activity, ScannerImpl.requestCode++, finalIntent, PendingIntent.FLAG_IMMUTABLE, 0)
                        // A non-null PendingIntent is wrapped as an already completed Task holding
                        // its IntentSender.
                        errorTask = if (pending == null) {
                            scanner.reportMetrics(zzmk.UNKNOWN_ERROR, startTime, startWall)
                            Tasks.forException(ScannerException("Failed to create IntentSender", 13))
                        } else {
                            Tasks.forResult(pending.getIntentSender())
                        }
                    }

                    // By this point errorTask is always set, either by the run block or by the
                    // branch above, so the listeners are attached on every path: success goes to a
                    // CallbackDispatcher wrapping SwitchLambda(activity, 21), failure to
                    // FailureCallback(24).
                    if (errorTask != null) {
                        val mainDispatcher = SwitchLambda(activity, 21)
                        errorTask.addOnSuccessListener(CallbackDispatcher(mainDispatcher, 4))
                            .addOnFailureListener(FailureCallback(24))
                    }
                }
            }
            else -> {
                // Any action code other than 0 through 10, negatives included, lands here and
                // opens the PDF list through owner.launchActivity with all optional arguments
                // null.
                owner.launchActivity(PdfFileListActivity::class.java, null, null, null)
            }
        }
    }
    /**
     * Constructor parameters kept as private read-only fields, fixed for the life of the instance.
     */
    private val action = action
    private val owner = owner
}
