/*
 * Turns callbacks from the focus screen into actions on FocusActivity; the branch value fixed at
 * construction decides how invoke reads its argument. The branches cover the picker-or-permission
 * choice, a demo click, the flashlight icon, toggling the torch, the image picker, back presses
 * and lists of scanned barcodes. For a barcode list it builds an Intent to FocusResultActivity
 * with a type-specific extra and a status code. Only a call that finds the activity's
 * permissionDialogShown flag false goes on to start it.
 */
package app.focus

import android.Manifest
import android.content.Intent
import app.background.EventReporter
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.ui.focus.FocusActivity
import com.tools.web.hi.browser.ui.focus.FocusResultActivity
import errors.ErrorReporter
import scan.ScanBarcode
import scan.ScanPhoneResult

class FocusClickHandler(
    private val activity: FocusActivity,
    private val branch: Int
) : Function1<Any?, Any?> /* kotlin built-in */ {

    /**
     * p1 must suit the branch: an Int or null for branches 0 and 2, a Boolean for 5, and a List of
     * ScanBarcode for any branch value without its own case. Branches 1, 3 and 4 ignore p1, and a
     * value of the wrong type makes the cast throw.
     */
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val value = p1 as Int?
                when (value) {
                    1 -> activity.imagePicker.launch("image/*")
                    2 -> {
                        EventReporter.trackEvent("HB_QR_Demo_Click_Trythis", null)
                        activity.onAllowClicked(false)
                    }
                    3 -> {
                        EventReporter.trackEventWithArg("HB_Perm_Camera_Show", "default")
                        XXPermissions.startPermissionActivity(activity, Manifest.permission.CAMERA)
                    }
                }
            }
            1 -> {
                EventReporter.trackEvent("HB_QR_Demo_Click_Trythis", null)
                activity.onAllowClicked(false)
            }
            2 -> {
                // A null level is shown as 0.
                val lightLevel = p1 as Int?
                activity.updateFlashlightIcon(lightLevel ?: 0)
            }
            3 -> {
                val session = activity.cameraControl
                // With no camera session there is nothing to toggle, so the call does nothing.
                if (session != null) {
                    // as binds tighter than ==, so the torch state cast to Int? is compared with
                    // 1; a null state counts as off and the torch is turned on.
                    val isActive = session.cameraInfo.torchState.value as Int? == 1
                    if (isActive) {
                        session.cameraControl.enableTorch(false)
                    } else {
                        session.cameraControl.enableTorch(true)
                    }
                }
            }
            4 -> activity.imagePicker.launch("image/*")
            5 -> {
                // Only checks that p1 is a Boolean; its value is not used.
                p1 as Boolean
                return FocusActivity.handleBackPressed(activity)
            }
            else -> {
                val data = p1 as List<ScanBarcode?>
                // Once the flag is set, later lists are dropped before any intent is built.
                if (!activity.permissionDialogShown.get()) {
                    // Takes the first non-null entry, so an empty list or a list of only nulls
                    // does nothing.
                    val barcodeResult = data.firstOrNull { it != null }
                    if (barcodeResult != null) {
                        val barcode = barcodeResult.data
                        val barcodeType = barcode.type()
                        
                        val intent = Intent(activity, FocusResultActivity::class.java)
                        // Status sent with the result: 0 by default, 2 for type 5, 1 for type 8
                        // and -1 when the type 9 branch throws.
                        var returnCode = 0

                        when (barcodeType) {
                            1 -> {
                                try {
                                    // The number is put only if the list has a first entry with a
                                    // non-empty number; otherwise the extra stays unset.
                                    val phones = barcode.phones()?.phoneList as ArrayList<*>?
                                    if (phones != null && phones.isNotEmpty()) {
                                        val firstPhone = (barcode.phones()?.phoneList as ArrayList<ScanPhoneResult?>?)?.get(0)?.number
                                        if (!firstPhone.isNullOrEmpty()) {
                                            val number = (barcode.phones()?.phoneList as ArrayList<ScanPhoneResult?>?)?.get(0)?.number
                                            intent.putExtra("kikddavksduhwadassaehf", number)
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Failures here, such as a failed cast, are reported, and the
                                    // result screen still opens without this extra.
                                    ErrorReporter.report(e)
                                }
                            }
                            2 -> {
                                try {
                                    val contact = barcode.contact()
                                    intent.putExtra("kikddavksduhwadassaehf", contact?.name)
                                } catch (e: Exception) {
                                    ErrorReporter.report(e)
                                }
                            }
                            4 -> {
                                try {
                                    // kind 0 reads the value through zzyb methods and any other
                                    // kind through zzu fields; a raw object of the other class
                                    // fails the cast and is reported.
                                    val number = when (barcode.kind) {
                                        0 -> (barcode.raw as zzyb).zzh()?.zzb()
                                        else -> (barcode.raw as zzu).zzg?.zzb
                                    }
                                    intent.putExtra("kikddavksduhwadassaehf", number)
                                } catch (e: Exception) {
                                    ErrorReporter.report(e)
                                }
                            }
                            5 -> {
                                intent.putExtra("kikddavksduhwadassaehf", barcode.text())
                                returnCode = 2
                            }
                            6 -> {
                                try {
                                    val e = when (barcode.kind) {
                                        0 -> (barcode.raw as zzyb).zzi()?.zza()
                                        else -> (barcode.raw as zzu).zzh?.zza
                                    }
                                    intent.putExtra("kikddavksduhwadassaehf", e)
                                } catch (e: Exception) {
                                    ErrorReporter.report(e)
                                }
                            }
                            8 -> {
                                // Set before the try, so the code stays 1 even if reading the URL
                                // fails.
                                returnCode = 1
                                try {
                                    val url = when (barcode.kind) {
                                        0 -> (barcode.raw as zzyb).zzj()?.zzb()
                                        else -> (barcode.raw as zzu).zzj?.zzb
                                    }
                                    // Put under its own extra key, not the one the other types
                                    // use.
                                    intent.putExtra("kikdddavksduhwaadassaehf", url)
                                } catch (e: Exception) {
                                    ErrorReporter.report(e)
                                }
                            }
                            9 -> {
                                try {
                                    val ssid = barcode.wifi()?.ssid as String?
                                    val password = barcode.wifi()?.password as String?
                                    val security = barcode.wifi()?.security?.toString() ?: ""
                                    
                                    // Joins the non-empty parts in the order ssid, password,
                                    // security, separated by newlines; ssid Home, an empty
                                    // password and security 2 give Home, a newline, then 2.
                                    val sb = StringBuilder()
                                    if (!ssid.isNullOrEmpty()) sb.append(ssid)
                                    if (!password.isNullOrEmpty()) {
                                        if (sb.isNotEmpty()) sb.append("\n")
                                        sb.append(password)
                                    }
                                    if (security.isNotEmpty()) {
                                        if (sb.isNotEmpty()) sb.append("\n")
                                        sb.append(security)
                                    }
                                    intent.putExtra("kikddavksduhwadassaehf", sb.toString())
                                } catch (e: Exception) {
                                    ErrorReporter.report(e)
                                    returnCode = -1
                                }
                            }
                            else -> {
                                intent.putExtra("kikddavksduhwadassaehf", barcode.text())
                            }
                        }

                        EventReporter.trackEvent("HB_qrcode_enter_pg_ok", null)
                        
                        // getAndSet checks and claims the flag in one step, so if two calls both
                        // pass the earlier get, only the first starts the activity.
                        val alreadyShown = activity.permissionDialogShown.getAndSet(true)
                        if (!alreadyShown) {
                            // Camera use is released before the result screen opens; a failure is
                            // reported and the screen opens anyway, and a null session skips the
                            // call.
                            runCatching { activity.cameraSession?.unbindAll() }
                                .onFailure { ErrorReporter.report(it) }
                            
                            intent.putExtra("kikvksduhwsehf", returnCode)
                            activity.startActivity(intent)
                        }
                    }
                }
            }
        }
        return Unit
    }
}
