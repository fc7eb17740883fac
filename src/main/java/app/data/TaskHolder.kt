/*
 * Bundles several unrelated jobs behind one class: each constructor fills the four untyped slots
 * (primary, secondary, state, extra) differently, and kind records which constructor ran. As a
 * SubtitleParser it decodes bitmap subtitles. Kind 4 reads PGS segments, and any other kind reads
 * VobSub packets using the palette and size taken from the header text given to the List
 * constructor; both reuse their buffers, a lazily created Inflater and a mutable cue-state object
 * across calls. The database constructor backs save, findByKeys and findByKey, which run blocks
 * through Room's performBlocking; the four-provider constructor backs get; and the Firebase
 * constructor keeps a listener set shared with a realtime client. connectOaidService and
 * disconnectService bind and unbind a service connection using a Context stored in primary, and
 * the companion's report functions turn an id into a JSON event sent through EventReporter.
 */
package app.data

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.SparseArray
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import com.tools.web.hi.browser.db.RensaTro_Impl
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.Log
import androidx.media3.common.util.ParsableBitArray
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser
import com.google.common.collect.ImmutableList
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import javax.inject.Provider
import app.background.EventReporter
import app.background.TimeInterceptor
import oaid.OaidServiceConnection
import java.nio.charset.StandardCharsets
import java.util.LinkedHashSet
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.zip.Inflater

/**
 * Holder whose stored objects and behaviour depend on [kind].
 */
class TaskHolder : SubtitleParser, Factory<Any> {

    /**
     * Chooses the subtitle format in parse (4 for PGS, any other value for VobSub); the
     * constructors without a kind argument set it to 0, 5, 6 or 7.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the database for the Room methods, the executor provider for get, the shared listener
     * set for resumeIfHasListeners, the input reader for parsing, or a Context for the service
     * methods, depending on which constructor filled it.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Holds an insert adapter, the store provider, the realtime client, the buffer that receives
     * inflated input, or the bound service connection.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * For parsing this is the mutable cue state reused across calls; disconnectService sets it to
     * null.
     */
    @JvmField
    var state: Any? = null

    /**
     * For parsing it starts null and receives the Inflater the first time parse runs, keeping it
     * for later calls; other constructors put an adapter, the guard provider or the executor here.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Sets only kind and leaves all four slots null, so connectOaidService logs and returns until
     * primary is given a Context; flag is not read.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 4 gets the two buffers and the cue state that decodePgs reads; extra stays null
        // until parsing creates the Inflater. Any other kind gets four empty collections instead.
        when (kind) {
            4 -> {
                primary = ParsableByteArray()
                secondary = ParsableByteArray()
                state = b2.a_2()
            }

            else -> {
                primary = ArrayMap<Any?, Any?>(0)
                secondary = SparseArray<Any>()
                state = LongSparseArray<Any?>()
                extra = ArrayMap<Any?, Any?>(0)
            }
        }
    }

    /**
     * Kind 0 holder: primary carries the database that the Room methods run against, and the
     * adapters in the other slots are reachable by blocks built with this holder, such as
     * EntryWriteCall.
     */
    constructor(db: RensaTro_Impl?) {
        kind = 0
        primary = db
        secondary = EntryInsertAdapter(5)
        state = EntryChangeAdapter(4)
        extra = EntryChangeAdapter(5)
    }

    /**
     * Kind 7 holder that stores the providers unresolved; nothing is fetched from them until get
     * runs, and get expects them in this order: Executor, EventStore, WorkScheduler,
     * SynchronizationGuard.
     */
    constructor(
        executorProvider: Provider<*>?,
        storeProvider: Provider<*>?,
        schedulerProvider: Provider<*>?,
        guardProvider: Provider<*>?
    ) {
        kind = 7
        primary = executorProvider
        secondary = storeProvider
        state = schedulerProvider
        extra = guardProvider
    }

    /**
     * Kind 6 holder; the listener set starts empty, so resumeIfHasListeners does nothing until
     * something adds to it.
     */
    constructor(
        app: FirebaseApp?,
        installations: FirebaseInstallationsApi?,
        fetchHandler: ConfigFetchHandler?,
        cacheClient: ConfigCacheClient?,
        context: Context?,
        metadataClient: ConfigMetadataClient?,
        executor: ScheduledExecutorService?
    ) {
        kind = 6
        // The same set is held here and passed to the realtime client, so both see the same listeners.
        val listeners = LinkedHashSet<Any>()
        primary = listeners
        // The client receives every constructor argument plus the shared set, while the holder
        // also keeps context and executor for itself.
        secondary = ConfigRealtimeHttpClient(app, installations, fetchHandler, cacheClient, context, listeners, metadataClient, executor)
        state = context
        extra = executor
    }

    /**
     * Kind 5 holder for VobSub; initializationData must have a ByteArray at index 0, read as UTF-8
     * header text, and an empty list throws.
     */
    constructor(initializationData: List<*>) {
        kind = 5
        primary = ParsableByteArray()
        secondary = ParsableByteArray()
        // The code below writes the palette into d and the frame width and height into e and f,
        // and it sets b when a size line parses; decodeVobSub requires both before it builds any
        // cue.
        val cueBuilder = g2.a_2()
        state = cueBuilder
        // Characters up to and including space are trimmed from both ends before the text is split
        // on LF or CRLF.
        val header = String(initializationData[0] as ByteArray, StandardCharsets.UTF_8).trim { it <= ' ' }
        for (line in header.split(Regex("\\r?\\n"))) {
            // Lines are matched by prefix, and any line with neither prefix is ignored. A later
            // palette or size line overwrites an earlier one.
            if (line.startsWith("palette: ")) {
                // Nine characters is the length of "palette: ". Values are split on commas,
                // trimmed and read as hex; for example "palette: 000000, ffffff" gives [0,
                // 0xFFFFFF].
                val values = line.substring(9).split(",")
                cueBuilder.d = IntArray(values.size)
                for (index in values.indices) {
                    val palette = cueBuilder.d
                    val value = values[index].trim { it <= ' ' }
                    var color = 0
                    try {
                        color = Integer.parseInt(value, 16)
                    } catch (e: RuntimeException) {
                        // Unparseable palette entries stay 0.
                    }
                    palette[index] = color
                }
            } else if (line.startsWith("size: ")) {
                // Example: "size: 720x480" gives e = 720, f = 480 and b = true. A line without
                // exactly one "x" is skipped. If either number fails to parse, the failure is
                // logged and this line does not set b, though e may already hold the width.
                val dimensions = line.substring(6).trim { it <= ' ' }.split("x")
                if (dimensions.size == 2) {
                    try {
                        cueBuilder.e = Integer.parseInt(dimensions[0])
                        cueBuilder.f = Integer.parseInt(dimensions[1])
                        cueBuilder.b = true
                    } catch (e: RuntimeException) {
                        Log.w("VobsubParser", "Parsing IDX failed", e)
                    }
                }
            }
        }
    }

    /**
     * Needs primary to be a Context; otherwise it logs and returns without touching secondary.
     */
    fun connectOaidService() {
        if ((primary as Context?) == null) {
            Log.e("OaidAidlUtil", "context is null")
            return
        }
        // The connection is kept in secondary so disconnectService can later unbind that same
        // object.
        secondary = OaidServiceConnection(this, 2)
        // The intent names both an action and a package, giving bindService an explicit target.
        val intent = Intent("com.uodis.opendevice.OPENIDS_SERVICE")
        intent.setPackage("com.huawei.hwid")
        (primary as Context).bindService(intent, secondary as OaidServiceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Synchronized on this holder. It opens the realtime connection (with no delay) only when at
     * least one listener is present.
     */
    @Synchronized
    fun resumeIfHasListeners() {
        if (!(primary as LinkedHashSet<*>).isEmpty()) {
            (secondary as ConfigRealtimeHttpClient).makeRealtimeHttpConnection(0L)
        }
    }

    /**
     * Decodes one input per call and passes the result to output once; options is not read.
     */
    override fun parse(
        data: ByteArray,
        offset: Int,
        length: Int,
        options: SubtitleParser.OutputOptions,
        output: Consumer<CuesWithTiming>
    ) {
        when (kind) {
            4 -> decodePgs(data, offset, length, output)
            else -> decodeVobSub(data, offset, length, output)
        }
    }

    /** Parses a sequence of PGS segments into bitmap cues. */
    private fun decodePgs(
        data: ByteArray,
        offset: Int,
        length: Int,
        output: Consumer<CuesWithTiming>
    ) {
        // primary is reused as the reader: reset limits it to offset + length and reading starts
        // at offset, so positions stay absolute within data.
        val buffer = primary as ParsableByteArray
        buffer.reset(data, offset + length)
        buffer.setPosition(offset)
        if ((extra as Inflater?) == null) {
            extra = Inflater()
        }
        val inflater = extra as Inflater
        // Zlib-compressed payloads start with 0x78.
        if (buffer.bytesLeft() > 0 && (buffer.data[buffer.position].toInt() and 0xff) == 120) {
            val inflated = secondary as ParsableByteArray
            // If inflation succeeds, the reader switches to the inflated bytes in secondary,
            // starting at position 0; on failure it keeps reading the original bytes.
            if (Util.inflate(buffer, inflated, inflater)) {
                buffer.reset(inflated.data, inflated.limit())
            }
        }
        // Fields used here: b is the colour table, a buffers bitmap bytes, c marks a loaded colour
        // table, d and e are the plane size, f and g the position, and h and i the bitmap size.
        // Everything is cleared first so nothing from an earlier call leaks into this one.
        val cueBuilder = state as b2.a_2
        cueBuilder.d = 0
        cueBuilder.e = 0
        cueBuilder.f = 0
        cueBuilder.g = 0
        cueBuilder.h = 0
        cueBuilder.i = 0
        val bitmapData = cueBuilder.a
        bitmapData.reset(0)
        cueBuilder.c = false
        val cues = ArrayList<Cue>()
        // Each section starts with a 1-byte type and a 2-byte length, so fewer than 3 remaining
        // bytes ends the loop.
        while (buffer.bytesLeft() >= 3) {
            val limit = buffer.limit()
            val sectionType = buffer.readUnsignedByte()
            val sectionLength = buffer.readUnsignedShort()
            val nextSectionPosition = buffer.position + sectionLength
            var cue: Cue?
            if (nextSectionPosition > limit) {
                buffer.setPosition(limit)
                cue = null
            } else {
                val colors = cueBuilder.b
                // Type 128 finishes a cue, while 20, 21 and 22 only update state and produce no
                // cue. Unknown types are skipped by their length.
                if (sectionType != 128) {
                    when (sectionType) {
                        // Accepted only when the length is 2 plus a multiple of 5. The first 2
                        // bytes are skipped, then sectionLength / 5 entries of id, Y, Cr, Cb and
                        // alpha follow; for example, length 12 gives 2 entries. The table is
                        // zeroed first, so unlisted ids become 0.
                        20 -> if (sectionLength % 5 == 2) {
                            buffer.skipBytes(2)
                            colors.fill(0)
                            val entryCount = sectionLength / 5
                            for (entry in 0 until entryCount) {
                                val colorId = buffer.readUnsignedByte()
                                val y = buffer.readUnsignedByte()
                                val cr = buffer.readUnsignedByte()
                                val cb = buffer.readUnsignedByte()
                                val alpha = buffer.readUnsignedByte()
                                val yValue = y.toDouble()
                                val crOffset = (cr - 128).toDouble()
                                val cbOffset = (cb - 128).toDouble()
                                // Converts YCbCr to ARGB: R = Y + 1.402(Cr-128), G = Y -
                                // 0.34414(Cb-128) - 0.71414(Cr-128), B = Y + 1.772(Cb-128). Each
                                // channel is clamped to 0..255, and alpha goes in the top byte.
                                // For example, Y 128, Cr 128, Cb 128 and alpha 255 give
                                // 0xFF808080.
                                val alphaAndRed = (alpha shl 24) or
                                        (Util.constrainValue((1.402 * crOffset + yValue).toInt(), 0, 255) shl 16)
                                val withGreen = (Util.constrainValue((yValue - 0.34414 * cbOffset - crOffset * 0.71414).toInt(), 0, 255) shl 8) or
                                        alphaAndRed
                                colors[colorId] = Util.constrainValue((cbOffset * 1.772 + yValue).toInt(), 0, 255) or withGreen
                            }
                            cueBuilder.c = true
                        }

                        // Carries bitmap bytes, possibly spread over several sections. The top bit
                        // of the fourth byte marks the first fragment, which also carries the
                        // total length and the bitmap size. Sections under 4 bytes are ignored.
                        21 -> run section@{
                            if (sectionLength < 4) {
                                return@section
                            }
                            buffer.skipBytes(3)
                            val isFirstFragment = (buffer.readUnsignedByte() and 0x80) != 0
                            var remaining = sectionLength - 4
                            if (isFirstFragment) {
                                if (remaining < 7) {
                                    return@section
                                }
                                // The 24-bit total counts the 4 size bytes, so the bitmap buffer
                                // gets totalLength - 4 bytes and the header uses 11 bytes of the
                                // section. Example: section length 111 with total 104 gives a
                                // 100-byte buffer, and all 100 bytes are copied.
                                val totalLength = buffer.readUnsignedInt24()
                                if (totalLength < 4) {
                                    return@section
                                }
                                cueBuilder.h = buffer.readUnsignedShort()
                                cueBuilder.i = buffer.readUnsignedShort()
                                bitmapData.reset(totalLength - 4)
                                remaining = sectionLength - 11
                            }
                            val position = bitmapData.position
                            val bitmapLimit = bitmapData.limit()
                            // Later fragments append at the current position. Bytes beyond the
                            // announced size are not copied and are skipped by the setPosition
                            // after the section.
                            if (position < bitmapLimit && remaining > 0) {
                                val bytesToRead = Math.min(remaining, bitmapLimit - position)
                                buffer.readBytes(bitmapData.data, position, bytesToRead)
                                bitmapData.setPosition(position + bytesToRead)
                            }
                        }

                        // Needs at least 19 bytes. It reads the plane width and height into d and
                        // e, skips 11 bytes, then reads the x and y position into f and g.
                        22 -> if (sectionLength >= 19) {
                            cueBuilder.d = buffer.readUnsignedShort()
                            cueBuilder.e = buffer.readUnsignedShort()
                            buffer.skipBytes(11)
                            cueBuilder.f = buffer.readUnsignedShort()
                            cueBuilder.g = buffer.readUnsignedShort()
                        }

                        else -> {}
                    }
                    cue = null
                } else {
                    val bitmapLimit = bitmapData.limit()
                    // A cue is built only if the plane size, bitmap size and colour table are all
                    // present and every announced bitmap byte has arrived.
                    if (cueBuilder.d != 0 && cueBuilder.e != 0 && cueBuilder.h != 0 && cueBuilder.i != 0 &&
                        bitmapLimit != 0 && bitmapData.position == bitmapLimit && cueBuilder.c
                    ) {
                        bitmapData.setPosition(0)
                        val pixelCount = cueBuilder.h * cueBuilder.i
                        val pixels = IntArray(pixelCount)
                        var pixelIndex = 0
                        // Run-length decoding: a nonzero byte is one pixel of that colour. After a
                        // zero byte, a zero switch byte writes nothing; otherwise bit 0x40 selects
                        // a 14-bit length that uses the next byte, and bit 0x80 takes the colour
                        // from the next byte instead of entry 0. Example: 00 85 07 fills 5 pixels
                        // with colour 7.
                        while (pixelIndex < pixelCount) {
                            val colorIndex = bitmapData.readUnsignedByte()
                            if (colorIndex != 0) {
                                pixels[pixelIndex] = colors[colorIndex]
                                pixelIndex++
                                continue
                            }
                            val switchBits = bitmapData.readUnsignedByte()
                            if (switchBits != 0) {
                                val runLength = if ((switchBits and 0x40) == 0) {
                                    switchBits and 0x3f
                                } else {
                                    ((switchBits and 0x3f) shl 8) or bitmapData.readUnsignedByte()
                                }
                                val runColor = if ((switchBits and 0x80) == 0) colors[0] else colors[bitmapData.readUnsignedByte()]
                                val runEnd = runLength + pixelIndex
                                pixels.fill(runColor, pixelIndex, runEnd)
                                pixelIndex = runEnd
                            }
                        }
                        val bitmap = Bitmap.createBitmap(pixels, cueBuilder.h, cueBuilder.i, Bitmap.Config.ARGB_8888)
                        val x = cueBuilder.f.toFloat()
                        val planeWidth = cueBuilder.d.toFloat()
                        val y = cueBuilder.g.toFloat()
                        val planeHeight = cueBuilder.e.toFloat()
                        val width = cueBuilder.h / planeWidth
                        val height = cueBuilder.i / planeHeight
                        cue = Cue.Builder()
                            .setBitmap(bitmap)
                            .setLine(y / planeHeight, Cue.LINE_TYPE_FRACTION)
                            .setLineAnchor(Cue.ANCHOR_TYPE_START)
                            .setPosition(x / planeWidth)
                            .setPositionAnchor(Cue.ANCHOR_TYPE_START)
                            .setSize(width)
                            .setBitmapHeight(height)
                            .build()
                    } else {
                        cue = null
                    }
                    // State is cleared after every end section, whether or not a cue was built, so
                    // the next cue needs its own size, colours and bitmap.
                    cueBuilder.d = 0
                    cueBuilder.e = 0
                    cueBuilder.f = 0
                    cueBuilder.g = 0
                    cueBuilder.h = 0
                    cueBuilder.i = 0
                    bitmapData.reset(0)
                    cueBuilder.c = false
                }
                // Jumping to the end given by the header skips any bytes a handler did not read,
                // including sections a handler rejected early.
                buffer.setPosition(nextSectionPosition)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        // All cues found are emitted together in one CuesWithTiming, with the same value for start
        // time and duration; input without a complete cue yields an empty list.
        output.accept(CuesWithTiming(cues, -9223372036854775807L, -9223372036854775807L))
    }

    /** Parses a VobSub subpicture packet into at most one bitmap cue. */
    private fun decodeVobSub(
        data: ByteArray,
        offset: Int,
        length: Int,
        output: Consumer<CuesWithTiming>
    ) {
        val buffer = primary as ParsableByteArray
        buffer.reset(data, offset + length)
        buffer.setPosition(offset)
        if ((extra as Inflater?) == null) {
            extra = Inflater()
        }
        val inflater = extra as Inflater
        // Zlib-compressed payloads start with 0x78.
        if (buffer.bytesLeft() > 0 && (buffer.data[buffer.position].toInt() and 0xff) == 120) {
            val inflated = secondary as ParsableByteArray
            if (Util.inflate(buffer, inflated, inflater)) {
                buffer.reset(inflated.data, inflated.limit())
            }
        }
        // d holds the palette and e and f the frame size from the header, and these persist across
        // calls; c, g, h and i belong to one packet and are cleared here.
        val cueBuilder = state as g2.a_2
        cueBuilder.c = false
        cueBuilder.g = null
        cueBuilder.h = -1
        cueBuilder.i = -1
        val available = buffer.bytesLeft()
        val cue: Cue?
        if (available >= 2 && buffer.readUnsignedShort() == available) {
            val palette = cueBuilder.d
            // Without a palette and a parsed size, the control commands are not read at all.
            if (palette != null && cueBuilder.b) {
                // The second 16-bit value is a control offset. Skipping that value minus 2 bytes
                // moves to start + value + 2, where the end position for the command loop is read
                // and then compared directly with the reader position.
                buffer.skipBytes(buffer.readUnsignedShort() - 2)
                val end = buffer.readUnsignedShort()
                loop@ while (buffer.position < end && buffer.bytesLeft() > 0) {
                    val command = buffer.readUnsignedByte()
                    val colors = cueBuilder.a
                    // Commands 0 to 2 carry no arguments and are passed over. Any command above 6,
                    // or a command lacking its argument bytes, ends the loop.
                    when (command) {
                        0, 1, 2 -> {}

                        3 -> {
                            if (buffer.bytesLeft() < 2) {
                                break@loop
                            }
                            val first = buffer.readUnsignedByte()
                            val second = buffer.readUnsignedByte()
                            // Four 4-bit palette indices fill colour slots 3 down to 0 through
                            // g2.a_2.a, and c records that colours exist.
                            colors[3] = g2.a_2.a(first shr 4, palette)
                            colors[2] = g2.a_2.a(first and 0xf, palette)
                            colors[1] = g2.a_2.a(second shr 4, palette)
                            colors[0] = g2.a_2.a(second and 0xf, palette)
                            cueBuilder.c = true
                        }

                        // Applies four 4-bit values to the existing colours through g2.a_2.c, and
                        // ends the loop if command 3 has not run yet.
                        4 -> if (buffer.bytesLeft() >= 2 && cueBuilder.c) {
                            val first = buffer.readUnsignedByte()
                            val second = buffer.readUnsignedByte()
                            colors[3] = g2.a_2.c(colors[3], first shr 4)
                            colors[2] = g2.a_2.c(colors[2], first and 0xf)
                            colors[1] = g2.a_2.c(colors[1], second shr 4)
                            colors[0] = g2.a_2.c(colors[0], second and 0xf)
                        } else {
                            break@loop
                        }

                        5 -> {
                            if (buffer.bytesLeft() < 6) {
                                break@loop
                            }
                            val first = buffer.readUnsignedByte()
                            val second = buffer.readUnsignedByte()
                            val third = buffer.readUnsignedByte()
                            val fourth = buffer.readUnsignedByte()
                            val fifth = buffer.readUnsignedByte()
                            val sixth = buffer.readUnsignedByte()
                            // Six bytes pack four 12-bit values: left, right, top and bottom.
                            // Right and bottom are stored inclusive, so 1 is added. Example: 00 00
                            // 0F 00 00 1F gives Rect(0, 0, 16, 32), which is 16 wide and 32 high.
                            cueBuilder.g = Rect(
                                (first shl 4) or (second shr 4),
                                (fourth shl 4) or (fifth shr 4),
                                (((second and 0xf) shl 8) or third) + 1,
                                (((fifth and 0xf) shl 8) or sixth) + 1
                            )
                        }

                        6 -> {
                            if (buffer.bytesLeft() < 4) {
                                break@loop
                            }
                            // Two 16-bit positions at which the two pixel passes below start
                            // reading.
                            cueBuilder.h = buffer.readUnsignedShort()
                            cueBuilder.i = buffer.readUnsignedShort()
                        }

                        else -> break@loop
                    }
                }
            }
            // A cue also needs colours, an area, both positions, and an area at least 2 pixels
            // wide and high.
            if (cueBuilder.d != null && cueBuilder.b && cueBuilder.c) {
                val rect = cueBuilder.g
                if (rect != null && cueBuilder.h != -1 && cueBuilder.i != -1 && rect.width() >= 2 &&
                    cueBuilder.g.height() >= 2
                ) {
                    val bounds = cueBuilder.g
                    val width = bounds.width()
                    val pixels = IntArray(bounds.height() * width)
                    val bitArray = ParsableBitArray()
                    // The pixel array is filled in two passes into the same array: one from
                    // position h with true, then one from position i with false, both through
                    // cueBuilder.b.
                    buffer.setPosition(cueBuilder.h)
                    bitArray.reset(buffer)
                    cueBuilder.b(bitArray, true, bounds, pixels)
                    buffer.setPosition(cueBuilder.i)
                    bitArray.reset(buffer)
                    cueBuilder.b(bitArray, false, bounds, pixels)
                    val bitmap = Bitmap.createBitmap(pixels, bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888)
                    val left = bounds.left.toFloat() / cueBuilder.e
                    val top = bounds.top.toFloat() / cueBuilder.f
                    val relativeWidth = bounds.width().toFloat() / cueBuilder.e
                    val relativeHeight = bounds.height().toFloat() / cueBuilder.f
                    cue = Cue.Builder()
                        .setBitmap(bitmap)
                        .setLine(top, Cue.LINE_TYPE_FRACTION)
                        .setLineAnchor(Cue.ANCHOR_TYPE_START)
                        .setPosition(left)
                        .setPositionAnchor(Cue.ANCHOR_TYPE_START)
                        .setSize(relativeWidth)
                        .setBitmapHeight(relativeHeight)
                        .build()
                } else {
                    cue = null
                }
            } else {
                cue = null
            }
        } else {
            cue = null
        }
        val cueList = if (cue != null) ImmutableList.of(cue) else ImmutableList.of()
        // Emits at most one cue, with a fixed duration of 5000000 microseconds (5 s), since
        // CuesWithTiming takes durations in microseconds.
        output.accept(CuesWithTiming(cueList, -9223372036854775807L, 5000000L))
    }

    /**
     * Requires primary to be the RensaTro_Impl, which only the database constructor sets; the
     * same holds for findByKeys and findByKey.
     */
    fun save(entry: DownloadRecord) {
        val block = EntryWriteCall(this, entry, 2)
        // Runs as a write (not read-only) inside a transaction, blocking the caller until the
        // block finishes.
        androidx.room.util.performBlocking(primary as RensaTro_Impl, false, true, block)
    }

    /**
     * Resolves all four providers in order on each call and passes the results to
     * WorkInitializer_Factory.newInstance; a holder from any other constructor fails at the first
     * cast.
     */
    override fun get(): Any {
        val executor = (primary as Provider<*>).get() as Executor
        val store = (secondary as Provider<*>).get() as EventStore
        val scheduler = (state as Provider<*>).get() as WorkScheduler
        val guard = (extra as Provider<*>).get() as SynchronizationGuard
        return WorkInitializer_Factory.newInstance(executor, store, scheduler, guard)
    }

    fun findByKeys(first: String?, second: String?): DownloadRecord? {
        val block = DownloadQuery2(first, second, 2)
        // Runs read-only and outside a transaction, blocking until the block returns; the result
        // is cast to a nullable DownloadRecord.
        return androidx.room.util.performBlocking(primary as RensaTro_Impl, true, false, block) as DownloadRecord?
    }

    override fun getCueReplacementBehavior(): Int {
        // Both branches return 2, so the value does not depend on kind.
        return when (kind) {
            4 -> 2
            else -> 2
        }
    }

    fun findByKey(key: String?): DownloadRecord? {
        val block = DownloadQuery(key, 15)
        // Same blocking read-only call as findByKeys, with a single key.
        return androidx.room.util.performBlocking(primary as RensaTro_Impl, true, false, block) as DownloadRecord?
    }

    /**
     * Each report function sends one event whose only parameter is the id under the same key;
     * reportStartup sends the constant "1" instead, and the holder argument is not read.
     */
    companion object {
        @JvmStatic
        fun reportPauseId(holder: TaskHolder, id: String) {
            sendEvent("b4vw", mapOf(Pair("ooeq", id)))
        }

        @JvmStatic
        fun reportStopId(holder: TaskHolder, id: String) {
            sendEvent("wxpw", mapOf(Pair("ooeq", id)))
        }

        @JvmStatic
        fun reportStartup() {
            sendEvent("cfvs", mapOf(Pair("ooeq", "1")))
        }

        @JvmStatic
        fun reportPlayId(holder: TaskHolder, id: String) {
            sendEvent("rojc", mapOf(Pair("ooeq", id)))
        }

        /**
         * Unbinds the OAID service connection and clears the stored context state.
         */
        @JvmStatic
        fun disconnectService(holder: TaskHolder) {
            // Only logs if primary holds no Context, and does nothing if no connection was stored,
            // so calling it before connectOaidService leaves the holder unchanged.
            val context = holder.primary as Context?
            if (context == null) {
                Log.e("OaidAidlUtil", "context is null")
            } else {
                val connection = holder.secondary as OaidServiceConnection?
                if (connection != null) {
                    context.unbindService(connection)
                    holder.state = null
                    holder.primary = null
                    holder.extra = null
                }
            }
        }

        @JvmStatic
        fun sendEvent(name: String?, params: Map<String, String>) {
            // The fixed fields and the name are written first, then each params entry. A param
            // with the same key as a fixed field replaces it, and a null name is stored as JSON
            // null.
            val json = com.google.gson.JsonObject()
            try {
                json.addProperty("xvzu", "airl")
                json.addProperty("hhtj", name)
                json.addProperty("timestamp", TimeInterceptor.now())
                params.forEach { key, value -> json.addProperty(key, value) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            EventReporter.reportEvent(json, null)
        }
    }
}
