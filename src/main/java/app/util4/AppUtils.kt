/*
 * Collects unrelated static helpers in the companion of AppUtils: camera rotation and capability
 * checks, corner and bounding-box geometry, wrapped-string matching and collection formatting,
 * reflective field and method lookup, traced futures, and small UI bindings for Lottie views,
 * spans, view visibility and opening the file category screen. The helpers keep no shared state
 * and each works from its arguments, except storeUserData, which hands data to the SDK's own
 * store. getReflectedValue delegates its METHOD kind to invokeMethod. Two helpers are both called
 * applyAnimationState, so one of them carries the JVM name applyAnimationStateOf.
 */
package app.util4

import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Surface
import android.view.View
import androidx.fragment.app.L0_2
import androidx.lifecycle.MutableLiveData
import androidx.work.Operation
import app.base.BaseActivity
import app.browser.ads.FunctionClickableSpan
import androidx.camera.camera2.internal.CameraUnavailableExceptionHelper
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.camera2.internal.compat.CameraManagerCompat
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.crash.CrashGuard
import java.util.concurrent.Executor
import app.trace.TraceRunnable
import app.trace.TracedFuture
import app.trace.Tracer
import androidx.camera.core.InitializationException
import com.airbnb.lottie.LottieAnimationView
import com.facebook.appevents.UserDataStore
import com.google.android.gms.internal.mlkit_vision_text_common.zzf
import com.tools.web.hi.browser.ui.file.FileCategoryActivity
import ads.mediation.ReflectionRequest
import java.lang.reflect.InvocationTargetException
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * Only the companion holds helpers; the abstract resolve is left to subclasses and none of the
 * helpers here call it.
 */
abstract class AppUtils {
    abstract fun resolve(key: String?, names: List<String?>?): List<String?>?

    companion object {
        /**
         * Shows the like animation of a row: a like that was just made ([justLiked]) plays it; any
         * other state shows its still frame, the end of the animation when [liked], the start when not.
         */
        @JvmName("applyAnimationStateOf")
        @JvmStatic
        fun applyAnimationState(view: com.airbnb.lottie.LottieAnimationView, justLiked: Boolean?, liked: Boolean?) {
            // Null counts as false for both flags, so justLiked true with liked null shows the
            // start frame instead of playing.
            if (justLiked == true && liked == true) {
                view.playAnimation()
            } else {
                view.cancelAnimation()
                view.progress = if (liked == true) 1f else 0f
            }
        }

        /**
         * Converts surface rotation in [Surface] to rotation degrees.
         */
        @JvmStatic
        fun surfaceRotationToDegrees(surfaceRotation: Int): Int {
            return when (surfaceRotation) {
                Surface.ROTATION_0 -> 0
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                else -> throw IllegalArgumentException(
                    "Unsupported surface rotation: $surfaceRotation"
                )
            }
        }

        // Combines two rotations in degrees; with isOppositeFacing, source 90 and dest 270 give
        // (90 - 270 + 360) % 360 = 180, otherwise (90 + 270) % 360 = 0. Adding 360 keeps the
        // difference non-negative when both inputs are in 0..359.
        @JvmStatic
        fun getRelativeImageRotation(
            destRotationDegrees: Int,
            sourceRotationDegrees: Int,
            isOppositeFacing: Boolean
        ): Int {
            val result: Int = if (isOppositeFacing) {
                (sourceRotationDegrees - destRotationDegrees + 360) % 360
            } else {
                (sourceRotationDegrees + destRotationDegrees) % 360
            }

            if (android.util.Log.isLoggable("CameraOrientationUtil", 2)) {
                // the message is built but never written out
                val message = "getRelativeImageRotation: destRotationDegrees=" +
                        destRotationDegrees + ", sourceRotationDegrees=" + sourceRotationDegrees +
                        ", isOppositeFacing=" + isOppositeFacing + ", result=" + result
                android.util.Log.isLoggable("CameraOrientationUtil", 3)
            }

            return result
        }

        @JvmStatic
        fun isWrappedMatch(current: String, expected: String?): Boolean {
            // Identical strings match at once, so an empty current equals an empty expected before
            // the emptiness check.
            if (current == expected) return true
            if (current.isEmpty()) return false

            // Accepts current only if it opens with '(' and that parenthesis closes on the last
            // character: "(a)" passes, while "(a)(b)" fails because depth returns to 0 at index 2.
            var depth = 0
            for ((index, char) in current.withIndex()) {
                if (index == 0 && char != '(') return false
                if (char == '(') {
                    depth++
                } else if (char == ')') {
                    depth--
                    if (depth == 0 && index != current.length - 1) return false
                }
            }
            if (depth != 0) return false

            // Only one wrapping layer is removed, so "( a )" matches "a" but "((a))" does not
            // match "a".
            return current.substring(1, current.length - 1).trim() == expected
        }

        @JvmStatic
        fun formatCollection(collection: Collection<*>): String {
            if (collection.isEmpty()) return " }"

            // For [1, 2] this builds "\n1,\n2\n"; prependIndent indents every line, blank ones
            // included, so the result is four spaces, newline, "    1,", "    2", then "    }," on
            // the last line.
            val formattedElements = collection.joinToString(
                separator = ",\n",
                prefix = "\n",
                postfix = "\n"
            )
            return formattedElements.prependIndent() + "},"
        }

        /**
         * Hashes and keeps the app's user data for ad attribution: up to five hashes a key, the
         * oldest dropped first. This is the Facebook SDK's user data store, whose state is its own.
         */
        @JvmStatic
        fun storeUserData(ud: HashMap<String, String>) {
            UserDataStore.setInternalUd(ud)
        }

        @JvmStatic
        @Throws(InitializationException::class)
        fun isBackwardCompatible(cameraId: String, cameraManagerCompat: CameraManagerCompat): Boolean {
            // Robolectric test runs report every camera as backward compatible without querying
            // characteristics.
            if (Build.FINGERPRINT == "robolectric") {
                return true
            }
            val availableCapabilities: IntArray? = try {
                cameraManagerCompat.getCameraCharacteristicsCompat(cameraId)
                    .get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) as IntArray?
            } catch (e: CameraAccessExceptionCompat) {
                // Access failures reach callers as InitializationException.
                throw InitializationException(CameraUnavailableExceptionHelper.createFrom(e))
            }
            // A camera whose characteristics lack the capability list counts as not backward
            // compatible.
            if (availableCapabilities != null) {
                for (capability in availableCapabilities) {
                    if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun getBoundingRect(points: List<Point>): Rect {
            // Starting from the opposite extremes lets the first point set all four bounds; with
            // an empty list the rect keeps these values, so left is greater than right.
            var minX = Int.MAX_VALUE
            var maxX = Int.MIN_VALUE
            var minY = Int.MAX_VALUE
            var maxY = Int.MIN_VALUE
            for (point in points) {
                minX = min(minX, point.x)
                maxX = max(maxX, point.x)
                minY = min(minY, point.y)
                maxY = max(maxY, point.y)
            }
            return Rect(minX, minY, maxX, maxY)
        }

        @JvmStatic
        fun getCornerPoints(cornerInfo: zzf): List<Point?> {
            val cornerPoints = Array(4) { Point() }
            // The variable named theta holds the sine; the code reads zze as an angle in degrees.
            val theta = sin(Math.toRadians(cornerInfo.zze.toDouble()))
            val cosTheta = cos(Math.toRadians(cornerInfo.zze.toDouble()))
            // Builds a rotated rectangle: corner 1 lies zzc along the angle from corner 0, corner
            // 2 lies zzd along the perpendicular. With corner 0 at (0,0), zzc 10, zzd 5 and zze
            // 90, the corners are (0,10), then (-5,10), then (-5,0); toInt truncates toward zero.
            cornerPoints[0] = Point(cornerInfo.zza, cornerInfo.zzb)
            cornerPoints[1] = Point(
                (cornerInfo.zza + cosTheta * cornerInfo.zzc.toDouble()).toInt(),
                (cornerInfo.zzb + theta * cornerInfo.zzc.toDouble()).toInt()
            )
            cornerPoints[2] = Point(
                (cornerPoints[1].x - theta * cornerInfo.zzd.toDouble()).toInt(),
                (cornerPoints[1].y + cosTheta * cornerInfo.zzd.toDouble()).toInt()
            )
            // The fourth corner completes the parallelogram from the other three already-truncated
            // corners, so rounding stays consistent between opposite sides.
            cornerPoints[3] =
                Point(
                    cornerPoints[0].x + cornerPoints[2].x - cornerPoints[1].x,
                    cornerPoints[0].y + cornerPoints[2].y - cornerPoints[1].y
                )
            return cornerPoints.asList()
        }

        @JvmStatic
        fun getReflectedValue(instance: Any, obj: ReflectionRequest): Any? {
            // Any exception thrown inside, reflective or otherwise, ends as a null result instead
            // of propagating.
            val t = runCatching<Any?> {
                val b = obj.kind()

                when (b) {
                    "METHOD" -> {
                        // The method is called with no argument.
                        return@runCatching invokeMethod(instance, obj.target(), null)
                    }

                    "FIELD_NAME" -> {
                        val name = obj.target()
                        val typeName = obj.fieldType()
                        var clazz: Class<*>? = instance::class.java
                        while (clazz != null) {
                            try {
                                val field = clazz.getDeclaredField(name)
                                // The type name matches as a substring of the field type's full
                                // name, so "String" matches java.lang.String; a null type name
                                // accepts any type.
                                if (typeName == null || field.type.name.contains(typeName)) {
                                    field.isAccessible = true
                                    return@runCatching field.get(instance)
                                }

                                // A same-named field of the wrong type is treated like a missing
                                // one, so the search goes on in the superclass.
                                throw NoSuchFieldException("Field type mismatch")
                            } catch (e: NoSuchFieldException) {
                                clazz = clazz.superclass
                            }
                        }
                        return@runCatching null
                    }

                    "FIELD_TYPE" -> {
                        val typeName = obj.target()
                        var clazz: Class<*>? = instance::class.java // Bắt đầu từ lớp gốc

                        // Returns the first declared field, in reflection order, whose type name
                        // contains the target; the walk stops before Object.
                        while (clazz != null && clazz != Any::class.java) {
                            try {
                                val field = clazz.declaredFields.find { it.type.name.contains(typeName) }
                                if (field != null) {
                                    field.isAccessible = true
                                    return@runCatching field.get(instance) // Truy cập trường
                                }
                                clazz = clazz.superclass
                            } catch (e: NoSuchFieldException) {
                                clazz = clazz?.superclass
                            }
                        }
                        return@runCatching null
                    }

                    else -> {
                        return@runCatching null
                    }
                }
            }
            t.exceptionOrNull()
            return t.getOrNull()
        }

        @JvmStatic
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        fun invokeMethod(instance: Any, methodName: String, arg: Any?): Any? {
            var clazz: Class<*>? = instance::class.java // Bắt đầu từ lớp của đối tượng hiện tại.

            while (clazz != null) {
                try {
                    // The first method with that name is taken whatever its parameters, so
                    // overloads are not told apart; getDeclaredMethod only runs when none is found
                    // and then throws NoSuchMethodException to move the search up.
                    val method = clazz.declaredMethods.find { it.name == methodName }
                        ?: clazz.getDeclaredMethod(methodName)
                    if (!method.isAccessible) {
                        method.isAccessible = true // Cho phép truy cập nếu phương thức bị giới hạn.
                    }
                    // A null arg means the method is invoked with no arguments, not with a single
                    // null.
                    val args: Array<Any?> = if (arg != null) arrayOf(arg) else emptyArray()
                    return method.invoke(instance, *args)
                } catch (e: NoSuchMethodException) {
                    clazz = clazz.superclass // Tìm kiếm trên lớp cha nếu không tìm thấy.
                }
            }
            // Reached only when no class in the hierarchy declares the name.
            return null // Không tìm thấy phương thức.
        }

        @JvmStatic
        fun traceFuture(
            tracer: Tracer,
            label: String,
            executor: Executor,
            block: () -> Unit
        ): TracedFuture {
            // The same live data goes to both the runnable and the returned TracedFuture, so they
            // share one state, which starts at ERROR_VALUE.
            val completer = MutableLiveData<Operation.State>(TracedFuture.ERROR_VALUE)

            val runnable = TraceRunnable(executor, tracer, label, block, completer)

            // getFuture uses the runnable as its resolver, handing it the completer of the new
            // future.
            val future = CallbackToFutureAdapter.getFuture(runnable)

            return TracedFuture(completer, future)
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            return Thread.currentThread() == Looper.getMainLooper().thread
        }

        @JvmStatic
        fun openFileCategory(context: BaseActivity<*, *>, fileCategoryType: Int) {
            val intent = Intent(
                context,
                FileCategoryActivity::class.java
            )
            // The category value travels to FileCategoryActivity under this extra key.
            intent.putExtra("KEY_CATEGORY_TYPE", fileCategoryType)
            context.startActivity(intent)
        }

        @JvmStatic
        fun SpannableStringBuilder.setClickableSpan(string: String, isMain: Boolean = false, color: Int?, onClick: () -> Unit) {
            val clickableSpan = FunctionClickableSpan(0, onClick, color)
            // The third argument of indexOf is ignoreCase, so isMain makes the match
            // case-insensitive; only the first occurrence gets the span, and text not found leaves
            // the builder unchanged.
            val start = indexOf(string, 0, isMain)
            if (start != -1) {
                // Inclusive-exclusive lets text inserted at the start join the span, while text
                // added at the end stays outside it.
                setSpan(clickableSpan, start, start + string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        @JvmStatic
        fun LottieAnimationView.applyAnimationState(shouldAnimate: Boolean?, resetAnimation: Boolean?) {
            // Playing takes priority; resetAnimation jumps to the last frame without cancelling,
            // and with neither flag true the view is left as it is.
            when {
                shouldAnimate == true -> this.playAnimation()
                resetAnimation == true -> this.setProgress(1f)
            }
        }

        @JvmStatic
        fun View.toFragmentState(): L0_2 = when {
            // Checked first, so a fully transparent view that is VISIBLE maps to INVISIBLE; any
            // visibility other than the three constants throws.
            alpha == 0f && visibility == View.VISIBLE -> L0_2.INVISIBLE
            visibility == View.VISIBLE -> L0_2.VISIBLE
            visibility == View.INVISIBLE -> L0_2.INVISIBLE
            visibility == View.GONE -> L0_2.GONE
            else -> throw IllegalArgumentException("Unknown visibility $visibility")
        }
    }
}
