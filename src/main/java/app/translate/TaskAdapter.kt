/*
 * Adapts one target object to several interfaces, with type choosing the class the target is cast
 * to and offset shifting values on the way through. For a DownloadTask it handles the network
 * callback, writing the response body into the task's temp file starting at offset and reporting
 * failure, cancellation or completion before removing the task from DownloadManager. For an
 * ExtractorInput or ExtractorOutput it forwards calls, subtracting offset from positions read out
 * and adding it to positions passed back in, so the wrapped stream appears to start at zero. For a
 * ChunkIndex it serves DASH segment lookups, and the ad Callback methods update the banner views
 * and fields of the screen matching type.
 */
package app.translate

import android.view.View
import androidx.media3.common.C
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.dash.DashSegmentIndex
import androidx.media3.exoplayer.dash.manifest.RangedUri
import androidx.media3.extractor.ChunkIndex
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ForwardingSeekMap
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.SeekPoint
import androidx.media3.extractor.TrackOutput
import app.ads2.Callback
import app.camera.TranslateFragment
import app.download.DownloadManager
import app.download.DownloadTask
import app.listener.DownloadListener
import app.news.NewsPreviewBaseActivity
import app.ui.binding.AiChatBinding
import app.ui.binding.BaseMainBinding
import app.ui.binding.ListItemBinding2
import app.ui.binding.MainSheetBinding as TransActivityBinding
import app.ui.binding.SearchBarBinding as TransBinding
import app.ui.binding.TransChatBinding
import app.ui.binding.TranslateCameraBinding
import com.bytedance.sdk.component.MY.IlO.EO
import com.bytedance.sdk.component.MY.IlO.MY_2
import com.bytedance.sdk.component.MY.IlO.bWL
import com.bytedance.sdk.component.MY.IlO.ea_2
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.ai.AiChatActivity
import com.tools.web.hi.browser.ui.translate.LanguageSelectActivity
import com.tools.web.hi.browser.ui.translate.TransActivity
import com.tools.web.hi.browser.ui.translate.TransChatActivity
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

/**
 * Every method casts target to the class it needs, so a call that reaches a target of another
 * class ends in ClassCastException.
 */
class TaskAdapter : Callback, ExtractorInput, ExtractorOutput, EO, DashSegmentIndex {
    /**
     * type picks the branch in onAdFailed, onAdLoaded, onAdShow and onDestroy; the DownloadTask
     * and ExtractorInput constructors set it to 12 and 7.
     */
    val type: Int
    val target: Any
    /**
     * offset is read differently per use: bytes already in the temp file for downloads, a byte
     * position subtracted from the wrapped ExtractorInput, a microsecond shift on ChunkIndex
     * times, and a value copied into a screen's last-time field in onAdLoaded.
     */
    var offset: Long = 0

    /**
     * Request-level failure reports code 601 with the exception message and removes the task from
     * DownloadManager; unlike the catch in the response handler below, it leaves the temp and
     * cache files in place.
     */
    override fun IlO(call: MY_2, e: IOException) {
        val download = target as DownloadTask
        DownloadTask.notifyFailure(download, download.info, 601, e.message)
        DownloadManager.remove(download.info)
    }

    /**
     * Streams the body into tempFile starting at offset, so the bytes already stored before offset
     * are kept. Every exit, including the early returns, passes through finally, which closes the
     * file, stream, body and response, calls info.zPa() and info.vCE(), and removes the task from
     * DownloadManager.
     */
    override fun IlO(call: MY_2?, response: bWL?) {
        val downloadTask = target as DownloadTask
        var writePosition: Long = this.offset
        var raf: RandomAccessFile? = null
        var inputStream: InputStream? = null
        var body: ea_2? = null
        try {
            // A null response is reported with code 601, the same code used for a request-level
            // IOException.
            if (response == null) {
                DownloadTask.notifyFailure(downloadTask, downloadTask.info, 601, "Network link failed.")
                return
            }
            val successful = response.tV()
            // When tV() is false the task fails with response.EO() and response.Cc() and no file
            // is opened.
            if (!successful) {
                DownloadTask.notifyFailure(downloadTask, downloadTask.info, response.EO(), response.Cc())
                return
            }
            body = response.vCE()
            val total: Long
            if (successful && body != null) {
                // total is offset plus body.IlO(); offset 262144 with body.IlO() of 100000 gives
                // 362144, the length the temp file must have for onComplete to run.
                total = this.offset + body.IlO()
                inputStream = body.EO()
            } else {
                inputStream = null
                total = 0L
            }
            // A missing body leaves inputStream null, so failure is reported with the response's
            // values before any file is touched.
            if (inputStream == null) {
                DownloadTask.notifyFailure(downloadTask, downloadTask.info, response.EO(), response.Cc())
                return
            }

            // Mode rw creates the file if absent and keeps existing bytes, so the first offset
            // bytes stay untouched; each write seeks explicitly to writePosition.
            val out = RandomAccessFile(downloadTask.tempFile, "rw")
            raf = out
            // Each read fills bytes from index count and never past 8192, so partial reads
            // accumulate until a flush resets count to zero.
            val bytes = ByteArray(8192)
            var downloaded = 0L
            var count = 0
            var cancelled = false
            while (true) {
                val read = inputStream.read(bytes, count, 8192 - count)
                // At end of stream, any bytes not yet flushed are written before leaving the loop.
                if (read == -1) {
                    if (count > 0) {
                        downloadTask.info.cl()
                        out.seek(writePosition)
                        out.write(bytes, 0, count)
                        writePosition += count.toLong()
                        count = 0
                    }
                    break
                }
                // Cancellation is checked after each successful read, so the bytes just read are
                // neither counted nor written; listeners get response.EO() under a lock on the
                // DownloadListener class, and the method returns without notifyFinished.
                if (downloadTask.isCancelled) {
                    val info = downloadTask.info
                    val code = response.EO()
                    synchronized(DownloadListener::class.java) {
                        for (listener in downloadTask.listeners) {
                            if (listener != null) {
                                listener.onCancelled(info, code)
                            }
                        }
                    }
                    cancelled = true
                    break
                }

                count += read
                downloaded += read.toLong()

                // 每8kb保存一次数据
                if (downloaded % 8192L != 0L && downloaded != total - this.offset) continue
                // Reached only when downloaded is a multiple of 8192 or equals the body length
                // total - offset; for a 20000-byte body, writes happen at 8192, 16384 and 20000,
                // each of count bytes.
                val position = writePosition
                downloadTask.info.cl()
                // A failed seek or write ends the transfer through the outer catch.
                out.seek(position)
                out.write(bytes, 0, count)
                // writePosition advances by exactly what was written, so the next flush lands
                // directly after it.
                writePosition += count.toLong()
                count = 0
            }
            // A cancelled transfer skips the completion check and notifyFinished; finally still
            // closes everything and removes the task.
            if (cancelled) {
                return
            }

            // 如果网络请求结束,且当前下载进度与网络上的进度相等，说明下载已完成
            if (downloadTask.info.hp() && total == downloadTask.tempFile.length()) {
                // Needs info.hp() true and a temp file exactly total bytes long: with offset
                // 262144 and 100000 body bytes, 362144 and nothing else.
                DownloadTask.onComplete(downloadTask)
            }
            // notifyFinished runs for every transfer that gets here, whether or not onComplete
            // ran.
            downloadTask.notifyFinished(downloadTask.info, response.EO())
        } catch (e: Throwable) {
            // 删除正在下载的临时文件
            try {
                // Any exception, including a failed seek or write, deletes both cacheFile and
                // tempFile so no partial data remains; errors from delete are swallowed so the
                // failure is still reported.
                downloadTask.cacheFile.delete()
                downloadTask.tempFile.delete()
            } catch (ignored: Throwable) {
            }
            // Uses response.EO() as the code when a response exists, else 601.
            DownloadTask.notifyFailure(downloadTask, downloadTask.info, if (response == null) 601 else response.EO(), e.message)
        } finally {
            // finally runs after every return above as well, so this cleanup and
            // DownloadManager.remove happen once per response whichever path was taken.
            DownloadTask.closeQuietly(downloadTask, raf)
            DownloadTask.closeQuietly(downloadTask, inputStream)
            DownloadTask.closeQuietly(downloadTask, body)
            DownloadTask.closeQuietly(downloadTask, response)
            downloadTask.info.zPa()
            downloadTask.info.vCE()
            DownloadManager.remove(downloadTask.info)
        }
    }

    /**
     * Length, position and peek position are the target's minus offset: a source at position 1000
     * with offset 1000 reports 0.
     */
    override fun getLength(): Long {
        return (this.target as ExtractorInput).length - this.offset
    }

    override fun getPeekPosition(): Long {
        return (this.target as ExtractorInput).peekPosition - this.offset
    }

    override fun getPosition(): Long {
        return (this.target as ExtractorInput).position - this.offset
    }

    /**
     * Durations come straight from durationsUs without the offset shift that getTimeUs applies;
     * index is narrowed to Int.
     */
    override fun getDurationUs(index: Long, periodDurationUs: Long): Long {
        return (this.target as ChunkIndex).durationsUs[index.toInt()]
    }

    /**
     * Passing false means reaching end of input throws EOFException from the target instead of
     * returning false; the flagless readFully, peekFully and skipFully overloads below do the
     * same.
     */
    override fun advancePeekPosition(length: Int) {
        (this.target as ExtractorInput).advancePeekPosition(length, false)
    }

    override fun advancePeekPosition(length: Int, allowEndOfInput: Boolean): Boolean {
        return (this.target as ExtractorInput).advancePeekPosition(length, allowEndOfInput)
    }

    /**
     * Numbering starts at 0 and no segment waits to become available, in line with
     * getFirstSegmentNum, getAvailableSegmentCount and getNextSegmentAvailableTimeUs.
     */
    override fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUs: Long): Long {
        return 0L
    }

    /**
     * Each branch asks its screen to reload the banner only while the screen is alive and
     * BaseApplication.canLoadAds is true; the fragment branches 3 and 5 test isDetached instead.
     */
    override fun onAdFailed() {
        when (this.type) {
            0 -> {
                val target1 = this.target as LanguageSelectActivity
                if (!target1.isDestroyedOrFinishing() && BaseApplication.canLoadAds) {
                    target1.loadBanner(true)
                }
            }

            1 -> {
                val target2 = this.target as TransActivity
                if (!target2.isDestroyedOrFinishing() && BaseApplication.canLoadAds) {
                    target2.loadBanner(true)
                }
            }

            2 -> {
                val target3 = this.target as TransChatActivity
                if (!target3.isDestroyedOrFinishing() && BaseApplication.canLoadAds) {
                    target3.updateBannerVisibility(true)
                }
            }

            3 -> {
                val target4 = this.target as BannerFragment
                if (!target4.isDetached && BaseApplication.canLoadAds) {
                    target4.updateBanner(true)
                }
            }

            9 -> {
                val target5 = this.target as AiChatActivity
                if (!target5.isDestroyedOrFinishing() && BaseApplication.canLoadAds) {
                    target5.updateBanner(true)
                }
            }

            5 -> {
                val target6 = this.target as TranslateFragment
                if (!target6.isDetached && BaseApplication.canLoadAds) {
                    target6.loadBannerAdIfNeed(true)
                }
            }

            4 -> {
                val target7 = this.target as CameraTransActivity
                if (!target7.isDestroyedOrFinishing() && BaseApplication.canLoadAds) {
                    target7.updateBanner(true)
                }
            }

            else -> {
                // Any type not listed above lands here, casts to NewsPreviewBaseActivity and
                // refreshes without checking canLoadAds.
                val target8 = this.target as NewsPreviewBaseActivity
                if (!target8.isDestroyedOrFinishing()) {
                    target8.refreshBanner(true)
                }
            }
        }
    }

    override fun getNextSegmentAvailableTimeUs(index: Long, nowUs: Long): Long {
        return C.TIME_UNSET
    }

    /**
     * Builds a RangedUri with no reference string, starting at offsets[index] and spanning
     * sizes[index] bytes; offset 4096 with size 1024 covers bytes 4096 to 5119.
     */
    override fun getSegmentUrl(index: Long): RangedUri {
        val v = index.toInt()
        val seekTable = this.target as ChunkIndex
        return RangedUri(null, seekTable.offsets[v], seekTable.sizes[v].toLong())
    }

    override fun endTracks() {
        (this.target as ExtractorOutput).endTracks()
    }

    /** Seek points of [seekMap] are moved on by offset, the position the wrapped stream starts at. */
    override fun seekMap(seekMap: SeekMap) {
        // Positions found by the wrapped map are relative to this shifted input, so offset is
        // added back: a point at 500 with offset 1000 reaches the target as 1500, timeUs
        // unchanged; other queries go through ForwardingSeekMap to seekMap.
        val wrapper = object : ForwardingSeekMap(seekMap) {
            override fun getSeekPoints(timeUs: Long): SeekMap.SeekPoints {
                val points = seekMap.getSeekPoints(timeUs)
                return SeekMap.SeekPoints(
                    SeekPoint(points.first.timeUs, points.first.position + offset),
                    SeekPoint(points.second.timeUs, points.second.position + offset)
                )
            }
        }
        (this.target as ExtractorOutput).seekMap(wrapper)
    }

    /**
     * With timesUs [0, 2000000, 4000000] and offset 1000000, index 1 reports 1000000.
     */
    override fun getTimeUs(index: Long): Long {
        return (this.target as ChunkIndex).timesUs[index.toInt()] - this.offset
    }

    override fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long {
        // Adds offset back before a floor search, the inverse of getTimeUs; with offset 0 and
        // timesUs [0, 2000000, 4000000], timeUs 3000000 gives 1, and stayInBounds maps a time
        // before the first entry to 0.
        return Util.binarySearchFloor((this.target as ChunkIndex).timesUs, timeUs + this.offset, true, true).toLong()
    }

    override fun getSegmentCount(periodDurationUs: Long): Long {
        // Every ChunkIndex entry is one segment; getAvailableSegmentCount returns the same count.
        return (this.target as ChunkIndex).length.toLong()
    }

    /**
     * Each branch copies offset into the screen's last-time field even when the screen is gone,
     * then, only while it is alive, shows its banner views when bannerAd is set or hides them with
     * GONE when it is null, and stores that result in the screen's flag.
     */
    override fun onAdLoaded() {
        when (this.type) {
            0 -> {
                val target1 = this.target as LanguageSelectActivity
                target1.lastRequestTime = this.offset
                val hasBanner = target1.bannerAd != null
                // binding!! throws NullPointerException if the screen has no binding at this
                // point.
                if (!target1.isDestroyedOrFinishing()) {
                    (target1.binding!! as TransBinding).flBanner
                        .setVisibility(if (hasBanner) View.VISIBLE else View.GONE)
                    (target1.binding!! as TransBinding).vBannerLine
                        .setVisibility(if (hasBanner) View.VISIBLE else View.GONE)
                    target1.bannerRequested = hasBanner
                }
            }

            1 -> {
                val target2 = this.target as TransActivity
                target2.lastRequestTime = this.offset
                val hasBanner = target2.bannerAd != null
                if (!target2.isDestroyedOrFinishing()) {
                    (target2.binding!! as TransActivityBinding).flBanner
                        .setVisibility(if (hasBanner) View.VISIBLE else View.GONE)
                    (target2.binding!! as TransActivityBinding).vBannerLine
                        .setVisibility(if (hasBanner) View.VISIBLE else View.GONE)
                    target2.bannerLoaded = hasBanner

                }
            }

            2 -> {
                val target5 = this.target as TransChatActivity
                target5.lastBannerLoadTime = this.offset
                val hasBanner = target5.bannerAd != null
                if (!target5.isDestroyedOrFinishing()) {
                    (target5.binding!! as TransChatBinding).flBanner
                        .setVisibility(if (hasBanner) View.VISIBLE else View.GONE)
                    (target5.binding!! as TransChatBinding).vBannerLine
                        .setVisibility(if (hasBanner) View.VISIBLE else View.GONE)
                    target5.bannerLoadOk = hasBanner

                }
            }

            // Fragment branches 3 and 5 also toggle vBannerLine1, while branch 4 toggles only
            // flBanner.
            3 -> {
                val target6 = this.target as BannerFragment
                target6.lastShownTime = this.offset
                val hasBanner = target6.bannerAd != null
                if (!target6.isDetached) {
                    BannerFragment.requireBinding(target6).flBanner
                        .setVisibility(if (hasBanner) View.VISIBLE else View.GONE)

                    BannerFragment.requireBinding(target6).vBannerLine
                        .setVisibility(if (hasBanner) View.VISIBLE else View.GONE)

                    BannerFragment.requireBinding(target6).vBannerLine1
                        .setVisibility(if (hasBanner) View.VISIBLE else View.GONE)

                    target6.bannerRequested = hasBanner

                }
            }

            9 -> {
                val target5 = this.target as AiChatActivity
                target5.lastAdTime = this.offset
                val hasBanner = target5.bannerAd != null
                if (!target5.isDestroyedOrFinishing()) {
                    (target5.binding!! as AiChatBinding).flBanner
                        .setVisibility(if (hasBanner) View.VISIBLE else View.GONE)
                    (target5.binding!! as AiChatBinding).vBannerLine
                        .setVisibility(if (hasBanner) View.VISIBLE else View.GONE)
                    target5.bannerPending = hasBanner

                }
            }

            5 -> {
                val target3 = this.target as TranslateFragment
                target3.lastLoadTime = this.offset
                val hasBanner = target3.bannerAd != null
                if (!target3.isDetached) {
                    (target3.binding!! as ListItemBinding2).flBanner
                        .setVisibility(if (hasBanner) View.VISIBLE else View.GONE)
                    (target3.binding!! as ListItemBinding2).vBannerLine
                        .setVisibility(if (hasBanner) View.VISIBLE else View.GONE)
                    (target3.binding!! as ListItemBinding2).vBannerLine1
                        .setVisibility(if (hasBanner) View.VISIBLE else View.GONE)
                    target3.loaded = hasBanner

                }
            }

            4 -> {
                val target4 = this.target as CameraTransActivity
                target4.mLastAdTime = this.offset
                val hasBanner = target4.bannerAd != null
                if (!target4.isDestroyedOrFinishing()) {
                    (target4.binding!! as TranslateCameraBinding).flBanner
                        .setVisibility(if (hasBanner) View.VISIBLE else View.GONE)
                    target4.mBannerReady = hasBanner

                }
            }

            else -> {
                val target1 = this.target as NewsPreviewBaseActivity
                target1.lastBannerTime = this.offset
                val hasBanner = target1.bannerAd != null
                if (!target1.isDestroyedOrFinishing()) {
                    (target1.binding!! as BaseMainBinding).flBanner
                        .setVisibility(if (hasBanner) View.VISIBLE else View.GONE)
                    (target1.binding!! as BaseMainBinding).vBannerLine
                        .setVisibility(if (hasBanner) View.VISIBLE else View.GONE)
                    target1.bannerHidden = hasBanner

                }
            }
        }
    }

    /**
     * Only casts target per type; no screen is changed.
     */
    override fun onAdShow() {
        when (this.type) {
            0 -> {
                val target1 = this.target as LanguageSelectActivity
            }

            1 -> {
                val target2 = this.target as TransActivity
            }

            2 -> {
                val target3 = this.target as TransChatActivity
            }

            3 -> {
                val target4 = this.target as BannerFragment
            }

            9 -> {
                val target5 = this.target as AiChatActivity
            }

            5 -> {
                val target6 = this.target as TranslateFragment
            }

            4 -> {
                val target7 = this.target as CameraTransActivity
            }

            else -> {
            }
        }
    }

    override fun isExplicit(): Boolean {
        // Reports the index as explicit, since every segment comes from a ChunkIndex entry.
        return true
    }

    /**
     * Frees the screen's banner and clears bannerAd, so a later onAdLoaded would hide the views;
     * type 2 and the else branch call destroy(), the rest release().
     */
    override fun onDestroy() {
        when (this.type) {
            0 -> {
                val target1 = this.target as LanguageSelectActivity
                if (target1.bannerAd != null) {
                    target1.bannerAd!!.release()
                }
                target1.bannerAd = null
            }

            1 -> {
                val target2 = this.target as TransActivity
                if (target2.bannerAd != null) {
                    target2.bannerAd!!.release()
                }
                target2.bannerAd = null
            }

            2 -> {
                val target3 = this.target as TransChatActivity
                if (target3.bannerAd != null) {
                    target3.bannerAd!!.destroy()
                }
                target3.bannerAd = null
            }

            3 -> {
                val target4 = this.target as BannerFragment
                if (target4.bannerAd != null) {
                    target4.bannerAd!!.release()
                }
                target4.bannerAd = null
            }

            9 -> {
                val target5 = this.target as AiChatActivity
                if (target5.bannerAd != null) {
                    target5.bannerAd!!.release()
                }
                target5.bannerAd = null
            }

            5 -> {
                val target6 = this.target as TranslateFragment
                if (target6.bannerAd != null) {
                    target6.bannerAd!!.release()
                }
                target6.bannerAd = null
            }

            4 -> {
                val target7 = this.target as CameraTransActivity
                if (target7.bannerAd != null) {
                    target7.bannerAd!!.release()
                }
                target7.bannerAd = null
            }

            else -> {
                val target8 = this.target as NewsPreviewBaseActivity
                if (target8.bannerAd != null) {
                    target8.bannerAd!!.destroy()
                }
                target8.bannerAd = null
            }
        }
    }

    override fun getFirstSegmentNum(): Long {
        return 0L
    }

    override fun getAvailableSegmentCount(periodDurationUs: Long, nowUs: Long): Long {
        return (this.target as ChunkIndex).length.toLong()
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // Reads, peeks and skips use lengths relative to the current position, so they pass
        // through without the offset shift.
        return (this.target as ExtractorInput).read(buffer, offset, length)
    }

    override fun readFully(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        return (this.target as ExtractorInput).readFully(buffer, offset, length, allowEndOfInput)
    }

    override fun peekFully(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        return (this.target as ExtractorInput).peekFully(buffer, offset, length, allowEndOfInput)
    }

    override fun peekFully(buffer: ByteArray, offset: Int, length: Int) {
        (this.target as ExtractorInput).peekFully(buffer, offset, length, false)
    }

    override fun peek(buffer: ByteArray, offset: Int, length: Int): Int {
        return (this.target as ExtractorInput).peek(buffer, offset, length)
    }

    override fun readFully(buffer: ByteArray, offset: Int, length: Int) {
        (this.target as ExtractorInput).readFully(buffer, offset, length, false)
    }

    override fun resetPeekPosition() {
        (this.target as ExtractorInput).resetPeekPosition()
    }

    override fun skip(length: Int): Int {
        return (this.target as ExtractorInput).skip(length)
    }

    override fun skipFully(length: Int) {
        (this.target as ExtractorInput).skipFully(length, false)
    }

    override fun skipFully(length: Int, allowEndOfInput: Boolean): Boolean {
        return (this.target as ExtractorInput).skipFully(length, allowEndOfInput)
    }

    /**
     * The retry position is relative to this input, so offset turns it back into the target's
     * position: 200 with offset 1000 becomes 1200.
     */
    override fun <E : Throwable> setRetryPosition(position: Long, e: E) {
        (this.target as ExtractorInput).setRetryPosition(position + this.offset, e)
    }

    override fun track(id: Int, type: Int): TrackOutput {
        // Tracks pass through unchanged; only seekMap rewrites data on its way to the target.
        return (this.target as ExtractorOutput).track(id, type)
    }

    /**
     * This and the next constructor store the same three values; only the parameter order differs.
     */
    constructor(offset: Long, target: Any, type: Int) {
        this.type = type
        this.offset = offset
        this.target = target
    }

    constructor(target: Any, offset: Long, type: Int) {
        this.type = type
        this.target = target
        this.offset = offset
    }

    /** A download that resumes after its first 256 KiB, which are already in the temp file. */
    constructor(source: DownloadTask) {
        this.type = 12
        this.target = source
        this.offset = 262144L
    }

    /**
     * Wraps an input already read at least dataLength bytes in; checkArgument throws
     * IllegalArgumentException otherwise, so getPosition starts at zero or above.
     */
    constructor(dataSource: ExtractorInput, dataLength: Long) {
        this.type = 7
        this.target = dataSource
        Assertions.checkArgument(dataSource.position >= dataLength)
        this.offset = dataLength
    }
}
