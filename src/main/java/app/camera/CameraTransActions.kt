/*
 * Wraps one of several camera-translate UI actions for a TranslateViewModel as a no-argument
 * function, picked by caseId, so it can be called directly or stored as the view model's pending
 * action. The cases cover consent, switching translation on or off, rerunning recognition, the
 * capture/focus trigger, language selection and swapping, picking and processing an image, and
 * (for any id not listed) the flash. Every camera-facing case casts hostActivity to
 * CameraTransActivity and returns quietly when it is anything else. Whenever translateState is 2,
 * the action resets it to 1, clears results and reprocesses the current bitmap.
 */
package app.camera

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.camera2.CaptureRequest
import android.os.Build
import app.ai.UnlockType as UnlockFeature
import app.ai.UnlockManager
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import app.locale.TranslateManager
import app.settings.AppSettings
import app.translate.ActionLambda
import app.translate.InitTask
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.ui.translate.LanguageSelectActivity
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity

class CameraTransActions(
    val owner: TranslateViewModel,
    val caseId: Int,
) : () -> Unit {
    override fun invoke() {
        val vm = owner
        when (caseId) {
            // Posts only true; when consent is missing, nothing is posted.
            0 -> {
                if (AppSettings.isConsentGranted()) vm.consentGranted.postValue(true)
            }

            // Stores 1 under the key that TranslateViewModel's init reads (any value above 0
            // counts as enabled). It then queues case 2 to run when a matching ad placement event
            // releases the pending action.
            1 -> {
                vm.translateEnabled.value = true
                MmkvStore.put(1, "cxvbdgxdfgxdfg2")
                vm.setPendingAction(CameraTransActions(vm, 2))
            }

            // Rerun only when translateState is 2; if no bitmap is held, the state is left at 1
            // with an empty result list.
            2 -> {
                if (vm.translateState.value == 2) {
                    vm.translateState.value = 1
                    vm.results.postValue(ArrayList())
                    val bitmap: Bitmap? = vm.bitmap.value
                    bitmap?.let { vm.processBitmap(it) }
                }
            }

            // Acts as a toggle: from state 0 it starts a focus-and-capture sequence, and from any
            // other state it cancels and returns to 0.
            3 -> {
                val camera = vm.hostActivity as? CameraTransActivity ?: return
                if (vm.translateState.value == 0) {
                    if (XXPermissions.isGranted(camera, Permission.CAMERA)) {
                        val recognizerVm = camera.viewModel
                        recognizerVm.translateState.value = 1
                        camera.lastCaptureTime = 0L
                        // translateState is set to 1 before this block and goes back to 0 when
                        // the focus trigger below fails.
                        try {
                            // AF trigger 1 starts autofocus, and autoFocusState 1 makes
                            // CameraCaptureCallback.handleCaptureResult wait for the focus lock
                            // before capturing.
                            camera.previewRequestBuilder!!.set(
                                CaptureRequest.CONTROL_AF_TRIGGER,
                                1
                            )
                            camera.autoFocusState = 1
                            camera.captureSession?.capture(
                                camera.previewRequestBuilder!!.build(),
                                camera.repeatingCallback,
                                camera.backgroundHandler
                            )
                        } catch (t: Throwable) {
                            t.printStackTrace()
                            recognizerVm.translateState.value = 0
                        }
                    } else {
                        // Without camera permission, the camera is reopened with the stored
                        // previewState and sensorRotation. This is skipped while previewState is
                        // PixelFormat.UNKNOWN.
                        val state = camera.previewState
                        if (state != PixelFormat.UNKNOWN) {
                            camera.openCamera(state, camera.sensorRotation)
                        }
                    }
                } else {
                    // Cancels the current capture or result: the camera is reset and the held
                    // bitmap dropped.
                    vm.translateState.value = 0
                    camera.resetState()
                    vm.bitmap.value = null
                }
            }

            4 -> {
                // Switching off is immediate and persists 0. Switching on goes through
                // UnlockManager's confirmation, with ActionLambda(3, act, vm) as its follow-up.
                if (vm.translateEnabled.value!!) {
                    vm.translateEnabled.value = false
                    MmkvStore.put(0, "cxvbdgxdfgxdfg2")
                } else {
                    vm.hostActivity?.let { act ->
                        UnlockManager.showUnlockConfirm(
                            act,
                            UnlockFeature.TRANSLATE,
                            ActionLambda(3, act, vm),
                        )
                    }
                }
            }

            // Cases 5 and 6 differ only in the last argument, true here and false in case 6.
            5 -> {
                vm.hostActivity?.let { act ->
                    LanguageSelectActivity.startLanguageSelect(
                        act,
                        vm.sourceLanguage,
                        vm.targetLanguage,
                        true,
                    )
                }
            }

            6 -> {
                vm.hostActivity?.let { act ->
                    LanguageSelectActivity.startLanguageSelect(
                        act,
                        vm.sourceLanguage,
                        vm.targetLanguage,
                        false,
                    )
                }
            }

            // Swaps both languages, writes them to TranslateManager and records each as recent,
            // passing true for the source and false for the target. For example, source "en" and
            // target "fr" become source "fr" and target "en".
            7 -> {
                val tmp = vm.sourceLanguage
                vm.sourceLanguage = vm.targetLanguage
                vm.targetLanguage = tmp
                TranslateManager.setSourceLang(vm.sourceLanguage)
                TranslateManager.setTargetLang(vm.targetLanguage)
                TranslateManager.addRecentLang(vm.sourceLanguage, true)
                TranslateManager.addRecentLang(vm.targetLanguage, false)
                if (vm.translateState.value == 2) {
                    vm.translateState.value = 1
                    vm.results.postValue(ArrayList())
                    vm.bitmap.value?.let { vm.processBitmap(it) }
                }
                // Runs last so the displayed names match the swapped fields.
                vm.refreshLanguages()
            }

            8 -> {
                val recognizer = vm.hostActivity as? CameraTransActivity ?: return
                recognizer.permissionLauncher.launch("image/*")
            }

            9 -> {
                val recognizer = vm.hostActivity as? CameraTransActivity ?: return
                // On API 30 (R) and later, the image is processed directly. Older versions first
                // ask for storage permission, with CameraTransCallback(recognizer, 2) and
                // InitTask(4) as its callbacks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    recognizer.processBitmap()
                } else {
                    AppHelper.requestStoragePermission(
                        recognizer,
                        CameraTransCallback(recognizer, 2),
                        InitTask(4),
                    )
                }
            }

            else -> {
                // With camera permission, each call flips translateInProgress and sets flash mode
                // 2 when turning it on and 0 when turning it off. Without permission, it retries
                // opening the camera as case 3 does.
                val camera = vm.hostActivity as? CameraTransActivity ?: return
                if (XXPermissions.isGranted(camera, Permission.CAMERA)) {
                    if (!camera.viewModel.translateInProgress.value!!) {
                        camera.setFlashMode(2)
                        camera.viewModel.translateInProgress.value = true
                    } else {
                        camera.setFlashMode(0)
                        camera.viewModel.translateInProgress.value = false
                    }
                } else {
                    val state = camera.previewState
                    if (state != PixelFormat.UNKNOWN) {
                        camera.openCamera(state, camera.sensorRotation)
                    }
                }
            }
        }
    }
}
