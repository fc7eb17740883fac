/*
 * Stateless static helpers that each bundle one short sequence of calls: naming gravity codes,
 * reading a lexer character at a summed index, simple arithmetic, building TPError values, filling
 * maps and writing log lines. Several helpers append to a StringBuilder the caller passes in. That
 * builder keeps whatever was already in it and is changed in place, so the logged or returned text
 * includes the earlier content. None of the helpers keeps state between calls.
 */
package com.mbridge.msdk.video.bt.component

import support.Target
import calls.Caller
import logging.LogWriter
import text.KeyFormatter
import app.text.StringHelper

import android.graphics.Color

import com.mbridge.msdk.foundation.tools.o0_2
import com.tradplus.ads.base.adapter.TPShowAdapterListener
import com.tradplus.ads.base.common.TPError
import com.tradplus.ads.common.serialization.asm.MethodWriter
import com.tradplus.ads.common.serialization.parser.JSONLexerBase
import com.tradplus.ads.common.serialization.parser.JSONScanner
import com.tradplus.ads.common.util.CustomLogUtils
import com.tradplus.ads.common.util.LogUtil
import com.tradplus.ads.mgr.autoload.AutoLoadManager

import kotlin.jvm.internal.Intrinsics

abstract class e_2 {

    companion object {
        @JvmStatic
        fun A(gravity: Int): String {
            // Only 1 to 9 have names. For example, A(7) returns "CENTER", while 0 or 10 throws
            // NullPointerException instead of returning a default.
            return when (gravity) {
                1 -> "NONE"
                2 -> "LEFT"
                3 -> "TOP"
                4 -> "RIGHT"
                5 -> "BOTTOM"
                6 -> "BASELINE"
                7 -> "CENTER"
                8 -> "CENTER_X"
                9 -> "CENTER_Y"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun a(first: Int, second: Int, third: Int, lexer: JSONLexerBase): Char {
            // The three offsets are added into one index. For example, a(2, 3, 4, lexer) reads the
            // character at index 9, and b does the same with a JSONScanner.
            return lexer.charAt(first + second + third)
        }

        @JvmStatic
        fun b(first: Int, second: Int, third: Int, scanner: JSONScanner): Char {
            return scanner.charAt(first + second + third)
        }

        @JvmStatic
        fun c(value: Float, start: Float, scale: Float, offset: Float): Float {
            // A linear remap: shift by start, scale, then offset. For example, c(5, 2, 10, 1)
            // gives (5 − 2) × 10 + 1 = 31.
            return (value - start) * scale + offset
        }

        @JvmStatic
        fun d(factor: Int, multiplier: Int, first: Int, second: Int): Int {
            // For example, d(3, 4, 1, 2) gives 3 × 4 + 1 + 2 = 15. Int overflow wraps around
            // without an error.
            return factor * multiplier + first + second
        }

        @JvmStatic
        fun e(message: String?, code: String?, errorMessage: String?): TPError {
            // The message goes into the constructor, and the code and error message are set
            // afterwards on the same instance.
            val error = TPError(message)
            error.setErrorCode(code)
            error.setErrorMessage(errorMessage)
            return error
        }

        @JvmStatic
        fun f(
            builder: StringBuilder,
            first: String?,
            second: String?,
            utils: CustomLogUtils,
            log: CustomLogUtils.TradPlusLog?
        ): AutoLoadManager {
            // The caller's builder is changed in place. The log line is its whole content, and the
            // AutoLoadManager singleton is returned regardless of the log call.
            builder.append(first)
            builder.append(second)
            utils.log(log, builder.toString())
            return AutoLoadManager.getInstance()
        }

        // Repeats "=" the given number of times.
        @JvmStatic
        fun g(count: Int): String {
            // A negative count throws IllegalArgumentException, zero falls through to return "",
            // and one returns the literal without a builder.
            if (count < 0) {
                throw IllegalArgumentException(StringHelper.concat("count is negative: ", count))
            }
            if (count != 0) {
                if (count == 1) {
                    return "="
                }
                if (1 > Int.MAX_VALUE / count) {
                    throw OutOfMemoryError(
                        KeyFormatter.surround(
                            count,
                            "Repeating 1 bytes String ",
                            " times will produce a String exceeding maximum size."
                        )
                    )
                }
                // The capacity is sized to count up front, since each repeat adds one character.
                // For example, g(3) returns "===".
                val builder = StringBuilder(count)
                for (index in 0 until count) {
                    builder.append("=")
                }
                return builder.toString()
            }
            return ""
        }

        @JvmStatic
        fun h(value: Int, prefix: String?, builder: StringBuilder): String {
            // The result is everything in the builder, not just the new part. For example, a
            // builder holding "a" with h(5, "x=", builder) returns "ax=5".
            builder.append(prefix)
            builder.append(value)
            return builder.toString()
        }

        @JvmStatic
        fun i(value: Long, prefix: String): String {
            // For example, i(42, "id ") returns "id 42".
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun j(builder: StringBuilder, value: Int, suffix: Char): String {
            // For example, j(builder, 3, '%') appends "3%" and returns the builder's full text.
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun k(builder: StringBuilder, flag: Boolean, suffix: String?): String {
            // The Boolean is appended as the text "true" or "false".
            builder.append(flag)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun l(writer: MethodWriter, opcode: Int, owner: String?, name: String?, descriptor: String?): StringBuilder {
            // The returned StringBuilder is new and empty, with no tie to the writer.
            writer.visitMethodInsn(opcode, owner, name, descriptor)
            return StringBuilder()
        }

        @JvmStatic
        fun m(first: String, second: String?, third: String?): StringBuilder {
            // A null second or third piece is appended as the text "null".
            return StringBuilder(first).append(second).append(third)
        }

        @JvmStatic
        fun n(red: Int, green: Int, blue: Int, map: HashMap<in String, in Int>, key: String) {
            // Color.rgb packs the channels with alpha fixed at 0xFF; for example, (255, 0, 0)
            // gives 0xFFFF0000. put replaces any earlier value under the same key.
            map.put(key, Color.rgb(red, green, blue))
        }

        @JvmStatic
        fun o(first: Int, second: Int, firstSuffix: String?, secondSuffix: String?, builder: StringBuilder) {
            // For example, o(3, 4, "x", ";", builder) appends "3x4;".
            builder.append(first)
            builder.append(firstSuffix)
            builder.append(second)
            builder.append(secondSuffix)
        }

        @JvmStatic
        fun p(value: Int, prefix: String) {
            LogWriter.write(StringBuilder(prefix).append(value).toString())
        }

        @JvmStatic
        fun q(firstValue: Int, map: HashMap<in String, in Int>, firstKey: String, secondValue: Int, secondKey: String) {
            // The puts run in order, so if both keys are equal the second value is the one kept.
            map.put(firstKey, firstValue)
            map.put(secondKey, secondValue)
        }

        @JvmStatic
        fun r(message: String?, listener: TPShowAdapterListener) {
            // The message is wrapped in a new TPError and reported through the listener's
            // video-error callback.
            listener.onAdVideoError(TPError(message))
        }

        @JvmStatic
        fun s(prefix: String, text: String?) {
            LogWriter.write(StringBuilder(prefix).append(text).toString())
        }

        @JvmStatic
        fun t(prefix: String, tag: String?, error: Throwable?) {
            // A null error is appended as "null". The combined text goes to o0_2.b under the given
            // tag.
            o0_2.b(tag, StringBuilder(prefix).append(error).toString())
        }

        @JvmStatic
        fun u(builder: StringBuilder, text: String?) {
            // The full builder content is shown, including anything appended before this call.
            builder.append(text)
            LogUtil.ownShow(builder.toString())
        }

        @JvmStatic
        fun v(
            builder: StringBuilder,
            first: String?,
            second: String?,
            utils: CustomLogUtils,
            log: CustomLogUtils.TradPlusLog?
        ) {
            // Same steps as f without returning the AutoLoadManager instance.
            builder.append(first)
            builder.append(second)
            utils.log(log, builder.toString())
        }

        @JvmStatic
        fun w(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }

        @JvmStatic
        fun x(error: Throwable, builder: StringBuilder, tag: String?) {
            // A Throwable with no message appends the text "null".
            builder.append(error.message)
            o0_2.a(tag, builder.toString())
        }

        @JvmStatic
        fun y(map: HashMap<in String, in Int?>, firstKey: String, firstValue: Int?, secondValue: Int, secondKey: String) {
            // The first value may be null and is stored as null; the second is boxed from Int.
            map.put(firstKey, firstValue)
            map.put(secondKey, secondValue)
        }

        @JvmStatic
        fun z(caller: Caller?, callerName: String?, target: Target?, targetName: String?, other: Target?): Boolean {
            // Each check throws if its argument is null, using the paired name in the message.
            // target is only checked, and the match result comes from caller against other, which
            // may be null.
            Intrinsics.checkNotNullParameter(caller, callerName)
            Intrinsics.checkNotNullParameter(target, targetName)
            return caller!!.matches(other)
        }
    }
}
