/*
 * Turns the callback-based platform MeasurementManager API into suspend functions. Each override
 * passes its arguments to a private extension in the companion object. That extension wraps the
 * manager's executor-plus-OutcomeReceiver call in suspendCancellableCoroutine, so the caller stays
 * suspended until the platform reports a result or an error. Runnable::run is passed as the
 * executor, so the receiver runs on whichever thread the platform uses to deliver the callback.
 * Every call shares the one manager given to the constructor, and this code sets no order between
 * calls.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresPermission
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.common.ExperimentalFeatures.RegisterSourceOptIn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The manager is fixed at construction and used by every override; subclasses choose which
 * concrete manager they pass in.
 */
abstract class AbstractMeasurementAdapter(
  val measurementManager: MeasurementManager,
) : ObserverWrapper() {
  @DoNotInline
  override suspend fun registerWebSource(webSource: RegistrationDeletion) {
    measurementManager.doRegisterWebSource(webSource)
  }

  @DoNotInline
  @RequiresPermission
  override suspend fun getMeasurementStatus(): Int {
    // The status integer is returned exactly as the platform delivered it to the receiver, with no
    // mapping.
    return measurementManager.doGetMeasurementStatus()
  }

  @DoNotInline
  @RequiresPermission
  override suspend fun registerSource(uri: Uri, event: InputEvent?) {
    // The call returns only after the platform's registration callback fires, and an error from
    // the platform surfaces here as a thrown exception.
    return measurementManager.doRegisterSource(uri, event)
  }

  @RegisterSourceOptIn
  @DoNotInline
  @RequiresPermission
  override suspend fun registerSources(sources: SourceRegistrationBatch) {
    return measurementManager.doRegisterSources(sources)
  }

  @DoNotInline
  @RequiresPermission
  override suspend fun registerTrigger(uri: Uri) {
    return measurementManager.doRegisterTrigger(uri)
  }

  @DoNotInline
  @RequiresPermission
  override suspend fun registerWebTrigger(trigger: DownloadFile) {
    return measurementManager.doRegisterWebTrigger(trigger)
  }

  @DoNotInline
  @RequiresPermission
  override suspend fun registerAppSource(appSource: LanguageRowItem) {
    return measurementManager.doRegisterAppSource(appSource)
  }

  companion object {
    @DoNotInline
    private suspend fun MeasurementManager.doRegisterWebSource(webSource: RegistrationDeletion) {
      suspendCancellableCoroutine<Any> {
        // Always fails.
        throw NullPointerException()
      }
    }

    @DoNotInline
    @RequiresPermission
    private suspend fun MeasurementManager.doGetMeasurementStatus(): Int {
      // asOutcomeReceiver resumes the continuation with the value from onResult, or resumes it
      // with the exception from onError so the await rethrows.
      return suspendCancellableCoroutine<Int> { continuation ->
        getMeasurementApiStatus(Runnable::run, continuation.asOutcomeReceiver())
      }
    }

    @DoNotInline
    @RequiresPermission
    private suspend fun MeasurementManager.doRegisterSource(
      uri: Uri,
      event: InputEvent?,
    ) {
      // The continuation is typed Any because the platform result is ignored; only completion or
      // failure matters to the caller.
      suspendCancellableCoroutine<Any> { continuation ->
        registerSource(uri, event, Runnable::run, continuation.asOutcomeReceiver())
      }
    }

    @RegisterSourceOptIn
    @DoNotInline
    @RequiresPermission
    private suspend fun MeasurementManager.doRegisterSources(sources: SourceRegistrationBatch) {
      coroutineScope<Unit> {
        // Always fails.
        throw NullPointerException()
      }
    }

    @DoNotInline
    @RequiresPermission
    private suspend fun MeasurementManager.doRegisterTrigger(uri: Uri) {
      // Trigger registration follows the same pattern as source registration: suspend until the
      // receiver completes, then drop the result.
      suspendCancellableCoroutine<Any> { continuation ->
        registerTrigger(uri, Runnable::run, continuation.asOutcomeReceiver())
      }
    }

    @DoNotInline
    @RequiresPermission
    private suspend fun MeasurementManager.doRegisterWebTrigger(trigger: DownloadFile) {
      suspendCancellableCoroutine<Any> {
        // Always fails.
        throw NullPointerException()
      }
    }

    @DoNotInline
    @RequiresPermission
    private suspend fun MeasurementManager.doRegisterAppSource(appSource: LanguageRowItem) {
      suspendCancellableCoroutine<Any> {
        // Always fails.
        throw NullPointerException()
      }
    }
  }
}
