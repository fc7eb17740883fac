/*
 * Turns an HLS playlist URL into downloadable video items and cover images. Playlist text is
 * fetched once and cached in a cache folder named by the md5 of the URL. A line that is not a tag
 * is a media segment when its path ends in .ts, .vtt, .m4s or .mp4. A playlist with a segment, or
 * with at most one entry, stays one item; any other is split by parseMasterPlaylist into one local
 * playlist per variant. Covers join an init section with one fragmented segment into a temporary
 * mp4 under cacheDir/m3u8Download/tempMp4, take a frame with CategoryMap.getFrame and cache it per
 * URL in CategoryMap.covers.
 */
package app.download

import android.graphics.Bitmap
import android.net.Uri
import bus.EventBus as MessageBus
import com.tools.web.hi.browser.db.RensaTro
import app.util2.AppUtils
import app.data.StreamInfo as DownloadFileBean
import app.data.DownloadRecord
import event.ParseResultEvent
import event.ParseStartEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lang.LanguageHelper
import model.RefererStore
import model.VideoItem
import files.FileUtils
import app.text.StringHelper
import app.browser.ads.AppScope
import app.browser.ads.CategoryMap
import utils.HttpHelper
import app.browser.ads.UrlUtils
import web.PageInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.util.Locale

/**
 * Holds no fields of its own. The state its methods share is on disk, in cacheDir folders named by
 * the md5 of a playlist URL, and in the cover cache CategoryMap.covers.
 */
object M3u8Downloader {

    /**
     * Downloads the playlist once and reports through [callback] whether it is a master playlist
     * (more than one entry and no media segments).
     */
    suspend fun checkPlaylist(url: String, referer: String?, callback: suspend (Boolean) -> Unit) {
        // The check uses its own "m3u8DownloadCheck" tree, not the "m3u8Download" tree used by
        // parse, so a check never leaves a preload.m3u8 for parse to reuse; the folder is removed
        // at the end.
        val checkDir = File(
            AppUtils.getApplication().cacheDir.absolutePath + File.separator + "m3u8DownloadCheck" +
                File.separator + StringHelper.md5(url)
        )
        if (!checkDir.exists()) {
            checkDir.mkdirs()
        }
        val file = File(checkDir.absolutePath, "preload.m3u8")
        // The writer is opened before the request, so preload.m3u8 is created even when the
        // request fails.
        val writer = FileWriter(file)
        var content = ""
        var failed: Boolean
        try {
            val result = HttpHelper.get(url, referer)
            val body = result.body
            // Only a status below 300 with a non-empty body counts as fetched; a 3xx or higher
            // code, an empty body or any exception is reported as false.
            if (result.code < 300 && body.isNotEmpty()) {
                if (body.isNotEmpty()) {
                    writer.write(body)
                    writer.close()
                    content = body
                    failed = false
                } else {
                    withContext(Dispatchers.Main) {}
                    writer.close()
                    failed = true
                }
            } else {
                withContext(Dispatchers.Main) {}
                writer.close()
                failed = true
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {}
            writer.close()
            failed = true
        }
        if (!failed) {
            // CRLF splitting is used as soon as one CRLF appears; otherwise the text is split on
            // LF.
            val lines = if (content.indexOf("\r\n") != -1) content.split("\r\n") else content.split("\n")
            val playlistLines = ArrayList<String>()
            var hasSegment = false
            for (line in lines) {
                if (line.startsWith("#") || line.isEmpty()) {
                    continue
                }
                // The suffix test uses the lowercased result of UrlUtils.getPath on the line, so
                // "SEG.TS" counts as a segment as well.
                val path = UrlUtils.getPath(line).lowercase(Locale.ROOT)
                if (path.endsWith(".ts") || path.endsWith(".vtt") || path.endsWith(".m4s") || path.endsWith(".mp4")) {
                    hasSegment = true
                    // The scan stops at the first segment, because one segment already makes this
                    // a media playlist.
                    break
                }
                playlistLines.add(line)
            }
            // Example: three entries ending in .m3u8 and no segment give true; a single entry
            // gives false; a list whose first entry is a.ts gives false.
            callback(!hasSegment && playlistLines.size > 1)
        } else {
            callback(false)
        }
        // The md5 folder is deleted only after the suspend callback has returned.
        FileUtils.deleteDir(file.parentFile)
    }

    /**
     * Launches generateCover on AppScope.scope and returns at once; the record is written to the
     * database when that coroutine ends.
     */
    fun startCoverTask(downloadFileBean: DownloadFileBean, m3u8File: DownloadRecord) {
        AppScope.scope.launch {
            generateCover(downloadFileBean.language, m3u8File)
        }
    }

    /**
     * Picks one saved segment of a finished download, takes a frame from it, stores the saved
     * cover path in the record's thumb and writes the record through the download DAO.
     */
    suspend fun generateCover(url: String, m3u8File: DownloadRecord) {
        val parentFile = File(m3u8File.dir).absolutePath
        var tempFile: File? = null
        // Segments are looked for in a subfolder named ".ts" inside the download folder.
        val tsFiles = File(parentFile, ".ts")
        if (tsFiles.exists()) {
            val tsArray = tsFiles.listFiles()
            if (tsArray != null && tsArray.isNotEmpty()
            ) {
                // The first entry of listFiles is used; File.listFiles does not promise any order.
                tempFile = tsArray[0]
            } else if (File(tsFiles, "0.ts").exists()) {
                tempFile = File(tsFiles, "0.ts")
            } else if (File(tsFiles, "0.m4s").exists()) {
                tempFile = File(tsFiles, "0.m4s")
            } else if (File(tsFiles, "0.vtt").exists()) {
                tempFile = File(tsFiles, "0.vtt")
            } else if (File(tsFiles, "0.mp4").exists()) {
                tempFile = File(tsFiles, "0.mp4")
            }
        }
        // Without a segment the method returns before the database update.
        if (tempFile == null) {
            return
        }
        // An m4s segment is used only when the init section tsmap.mp4 exists in the download
        // folder; without it no cover is made, but the record is still updated below.
        if (tempFile.extension == "m4s") {
            val tsFile = File(parentFile, "tsmap.mp4")
            if (tsFile.exists()) {
                val tempFolder =
                    AppUtils.getApplication().cacheDir.absolutePath + File.separator + "m3u8Download" + File.separator + "tempMp4"
                var mFolder = File(tempFolder)
                if (!mFolder.exists()) {
                    mFolder.mkdirs()
                }
                // fragmented mp4 segments only decode with the init section in front of them
                val localCover = File(
                    mFolder.absolutePath,
                    StringHelper.md5(tempFile.absolutePath) + ".mp4"
                )
                // One 4 KiB buffer serves both copies. The output receives the whole init section
                // first and then the whole segment.
                val buffer = ByteArray(1024 * 4)
                val input =
                    FileInputStream(tsFile)
                val output =
                    FileOutputStream(localCover)
                var len = 0
                // read returns -1 at the end of the stream, which ends the loop.
                while (input.read(buffer).also { len = it } > 0) {
                    output.write(buffer, 0, len)
                }
                input.close()
                val input2 =
                    FileInputStream(tempFile)
                var len2 = 0
                while (input2.read(buffer).also { len2 = it } > 0) {
                    output.write(buffer, 0, len2)
                }
                input2.close()
                output.close()
                val bitmap = CategoryMap.getFrame(localCover.absolutePath)
                if (bitmap != null) {
                    m3u8File.thumb = CategoryMap.saveCover(bitmap, url)
                    // The joined temporary file is deleted only when a frame was found; otherwise
                    // it stays in tempMp4.
                    localCover.delete()
                }
            }
        } else {
            val bitmap = CategoryMap.getFrame(tempFile.absolutePath)
            if (bitmap != null) {
                m3u8File.thumb = CategoryMap.saveCover(bitmap, url)
            }
        }
        // Runs on every path that gets this far, with or without a new thumb.
        RensaTro.lock.getInstance().downloadDao().update(m3u8File)
    }

    /** The playlist reader of the saved downloads, under the name the download scans use. */
    val parser: M3u8Downloader
        get() = this

    /**
     * Fills [record]'s segment info from the saved playlist in its folder (localPlayList.m3u8):
     * the segment lines, their count and the summed #EXTINF time in milliseconds. Without a saved
     * playlist the record stays as it is; [url] becomes the record's address when it has none.
     */
    fun parse(url: String?, record: DownloadRecord) {
        if (record.url == null) record.url = url
        // A null dir ends the call here, after the url may already have been filled in.
        val playlist = File(record.dir ?: return, "localPlayList.m3u8")
        if (!playlist.exists()) return
        val segments = ArrayList<String>()
        var seconds = 0.0
        for (line in playlist.readLines()) {
            if (line.startsWith("#EXTINF:")) {
                // "#EXTINF:9.97,title" adds 9.97 s.
                seconds += line.substringAfter(':').substringBefore(',').trim().toDoubleOrNull() ?: 0.0
            } else if (line.isNotBlank() && !line.startsWith("#")) {
                segments.add(line.trim())
            }
        }
        // Example: "#EXTINF:4.0,", "a.ts", "#EXTINF:2.5,", "b.ts" give tsInfo "a.ts\nb.ts", tsSize
        // 2 and duration 6500.
        record.tsInfo = segments.joinToString("\n")
        record.tsSize = segments.size
        // The conversion to Long cuts toward zero: 6.5 s gives 6500 ms and 0.0015 s gives 1 ms.
        record.duration = (seconds * 1000).toLong()
    }

    /** The cover of the saved playlist at [path] ([getLocalCover]), or null. */
    suspend fun resolve(path: String): String? = getLocalCover(path)

    /**
     * The title a saved playlist at [path] was downloaded under: a download keeps its playlist in a
     * folder of the same name, so that name is the title; any other path has none (null).
     */
    fun resolveTitle(path: String): String? {
        val file = File(path)
        // Example: "/d/Movie/Movie" gives "Movie", while "/d/Movie/localPlayList.m3u8" gives null.
        return if (file.parentFile?.name == file.name) file.name else null
    }

    /**
     * Returns a cover for the local playlist at [path], or the path of the segment picked for it
     * when the playlist has no init section.
     */
    suspend fun getLocalCover(path: String): String? {
        var cover: String? = null
        try {
            // A path without a parent throws here; the catch below then returns null.
            val parentFile = File(path).parentFile!!
            val names = parentFile.list()
            // The path only locates the folder: localPlayList.m3u8 must lie in the same folder, or
            // the result is null.
            if (names == null || !names.contains("localPlayList.m3u8")) {
                return cover
            }
            val lines = File(parentFile, "localPlayList.m3u8").readLines()
            // Without an init section, the first 15 percent of playlist lines are skipped. For
            // example, 200 lines give a skip of 30. With tsmap.mp4 present, the first segment
            // after an #EXTINF is taken.
            val skip = if (names.contains("tsmap.mp4")) 0 else lines.size * 15 / 100
            var hasInf = false
            var index = 0
            for (line in lines) {
                if (!line.startsWith("#") && line.isNotEmpty()) {
                    // index counts every line, tags included, so the skip is measured in lines,
                    // not segments. A segment line is taken only after some #EXTINF has been seen.
                    if (hasInf && index >= skip) {
                        // The playlist line is joined to the folder path as a relative name.
                        cover = parentFile.absolutePath + File.separator + line
                        break
                    }
                } else if (line.startsWith("#EXTINF:")) {
                    hasInf = true
                }
                index++
            }
            val segment = cover
            // Without an init section the chosen segment's own path is returned as the cover.
            if (!names.contains("tsmap.mp4")) {
                return cover
            }
            val tsFile = File(parentFile, "tsmap.mp4")
            if (segment == null || !tsFile.exists()) {
                return cover
            }
            val tempFolder =
                AppUtils.getApplication().cacheDir.absolutePath + File.separator + "m3u8Download" + File.separator + "tempMp4"
            val mFolder = File(tempFolder)
            if (!mFolder.exists()) {
                mFolder.mkdirs()
            }
            // The temporary name is the md5 of the segment path, so repeated calls for the same
            // segment write to the same file.
            val localCover = File(mFolder.absolutePath, StringHelper.md5(segment) + ".mp4")
            val buffer = ByteArray(1024 * 4)
            // use closes every stream even when a copy throws. The init section is written first
            // and the segment after it.
            FileOutputStream(localCover).use { output ->
                FileInputStream(tsFile).use { input ->
                    var len = 0
                    while (input.read(buffer).also { len = it } > 0) {
                        output.write(buffer, 0, len)
                    }
                }
                FileInputStream(segment).use { input ->
                    var len = 0
                    while (input.read(buffer).also { len = it } > 0) {
                        output.write(buffer, 0, len)
                    }
                }
            }
            // When no frame is found, the segment path is returned and the joined file stays in
            // tempMp4.
            val bitmap = CategoryMap.getFrame(localCover.absolutePath) ?: return cover
            val uri = Uri.fromFile(localCover).toString()
            // The cover is saved under the file URI of the joined file.
            cover = CategoryMap.saveCover(bitmap, uri)
            localCover.delete()
        } catch (e: Exception) {
            // After an exception the result is whatever cover held at that point: null or the
            // segment path.
            e.printStackTrace()
        }
        return cover
    }

    /**
     * Downloads the init section and one fragmented mp4 segment of a media playlist and returns a frame of it.
     */
    suspend fun getM4sFrame(baseUrl: String, content: String): Bitmap? {
        val tempFolder =
            AppUtils.getApplication().cacheDir.absolutePath + File.separator + "m3u8Download" + File.separator + "tempMp4"
        val mFolder = File(tempFolder)
        if (!mFolder.exists()) {
            mFolder.mkdirs()
        }
        var mapFile: File? = null
        val lines = if (content.contains("\r\n")) content.split("\r\n") else content.split("\n")
        val segments = ArrayList<String>()
        for (line in lines) {
            if (!line.startsWith("#") && line.isNotEmpty()) {
                val path = UrlUtils.getPath(line).lowercase(Locale.ROOT)
                // Lines whose path does not end in a media suffix, such as nested playlists, are
                // ignored.
                if (!path.endsWith(".ts") && !path.endsWith(".vtt") && !path.endsWith(".m4s") && !path.endsWith(".mp4")) {
                    continue
                }
                // Absolute http URLs are kept as they are; any other line is resolved against
                // baseUrl.
                if (UrlUtils.isHttpUrl(line)) {
                    segments.add(line)
                    continue
                }
                segments.add(UrlUtils.resolve(baseUrl, line))
                continue
            }
            // The init section is downloaded as soon as its tag is met, before it is known whether
            // a usable segment follows. When several EXT-X-MAP tags appear, the last one wins.
            if (line.startsWith("#EXT-X-MAP")) {
                val attriList = splitAttributes(line.replace("#EXT-X-MAP:", ""))
                if (attriList.size > 0) {
                    for (attribute in attriList) {
                        // Both the test and the removal of "URI=" ignore case. Quotes are then
                        // stripped from the value.
                        if (attribute.startsWith("URI", true)) {
                            val uri = attribute.replace("URI=", "", true).replace("\"", "")
                            val file = File(mFolder.absolutePath, StringHelper.md5(uri) + ".mp4")
                            HttpHelper.download(UrlUtils.resolve(baseUrl, uri), file, false)
                            mapFile = file
                            break
                        }
                    }
                }
            }
        }
        val size = segments.size
        if (size <= 0) {
            return null
        }
        // Takes the segment about 30 percent of the way in. For example, 10 segments give index 3,
        // and one segment gives index 0. The index is always below size.
        val index = size * 30 / 100
        val map = mapFile
        // "m4s" may appear anywhere in the segment URL.
        if (!segments[index].contains("m4s") || map == null) {
            return null
        }
        // the segment is appended to the init section
        HttpHelper.download(UrlUtils.resolve(baseUrl, segments[index]), map, true)
        val bitmap = CategoryMap.getFrame(map.absolutePath)
        // The init file, with the segment appended to it, is deleted whether or not a frame came
        // back. The bitmap itself is not saved here.
        map.delete()
        return bitmap
    }

    /**
     * Example: BANDWIDTH=800000,NAME="720p" gives BANDWIDTH → 800000 and NAME → 720p. Each item is
     * split at '=', quotes are stripped from the value, and a repeated key keeps its last value.
     */
    fun parseAttributes(str: String): HashMap<String, String> {
        val attriList = this.splitAttributes(str)
        val hashMap = HashMap<String, String>()
        for (str2 in attriList) {
            val strings = str2.split("=")
            hashMap[strings[0]] = strings[1].replace("\"", "")
        }
        return hashMap
    }

    /**
     * Splits an attribute list at commas that are not inside quotes.
     */
    fun splitAttributes(src: String): ArrayList<String> {
        val attriList = ArrayList<String>()
        // A string without a comma is returned whole, as one item.
        var q = src.indexOf(",")
        if (q == -1) {
            attriList.add(src)
            return attriList
        }
        var quote = src.indexOf("\"")
        var start = 0
        do {
            // When an opening quote lies before the next comma, the search jumps to the closing
            // quote and looks for the first comma after it. Example: CODECS="a,b",NAME=x gives
            // CODECS="a,b" and NAME=x.
            if (quote != -1 && quote < q) {
                quote = src.indexOf("\"", quote + 1)
                if (quote != -1) {
                    q = src.indexOf(",", quote)
                }
            }
            // When no comma follows, the rest of the string is the last item, and start moves to
            // the end.
            if (q == -1) {
                val it = src.substring(start, src.length)
                attriList.add(it)
                start = src.length
            } else {
                val it = src.substring(start, q)
                attriList.add(it)
                start = q + 1
                quote = src.indexOf("\"", start)
                q = src.indexOf(",", start)
            }
        } while (q != -1)
        // Adds the text after the last comma when the loop ended on a split.
        if (start < src.length) {
            val it = src.substring(start, src.length)
            attriList.add(it)
        }
        return attriList
    }

    /**
     * Writes one local playlist per variant of a master playlist and returns the variants.
     */
    suspend fun parseMasterPlaylist(url: String, referer: String?, content: String): ArrayList<StreamVariant> {
        // This is the same md5 folder in which parse keeps preload.m3u8, so variant playlists are
        // written beside it.
        val dirPath = AppUtils.getApplication().cacheDir.absolutePath + File.separator + "m3u8Download" +
            File.separator + StringHelper.md5(url)
        val dir = File(dirPath)
        // An empty list is returned when the folder cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return ArrayList()
        }
        val lines = if (content.contains("\r\n")) content.split("\r\n") else content.split("\n")
        // The first pass only collects rendition lines per GROUP-ID; variants are built in a
        // second pass that reads these maps.
        val subtitles = HashMap<String, String>()
        val audios = HashMap<String, String>()
        val variants = ArrayList<StreamVariant>()
        val header = StringBuilder()
        var current: StreamVariant? = null
        for (line in lines) {
            if (line.startsWith("#EXT-X-MEDIA")) {
                // TYPE=AUDIO and TYPE=SUBTITLES are matched as substrings anywhere in the line.
                if (line.contains("TYPE=AUDIO")) {
                    val map = parseAttributes(line.replace("#EXT-X-MEDIA:", ""))
                    val groupId = map["GROUP-ID"] ?: ""
                    if (groupId.isEmpty()) {
                        continue
                    }
                    // The first audio line of a group is kept, unless a later line of that group
                    // has AUTOSELECT=YES, which replaces it.
                    if (audios.containsKey(groupId)) {
                        val autoSelect = map["AUTOSELECT"] ?: ""
                        if (autoSelect == "YES") {
                            audios[groupId] = line
                        }
                    } else {
                        audios[groupId] = line
                    }
                    val uri = map["URI"] ?: ""
                    // A relative URI is rewritten, inside the stored line, to an absolute URL
                    // resolved against the master URL. This happens only when the current line is
                    // the one stored for its group.
                    if (audios[groupId] == line && uri.isNotEmpty() && !UrlUtils.isHttpUrl(uri)) {
                        audios[groupId] = line.replace(uri, UrlUtils.resolve(url, uri))
                    }
                } else if (line.contains("TYPE=SUBTITLES")) {
                    val map = parseAttributes(line.replace("#EXT-X-MEDIA:", ""))
                    val groupId = map["GROUP-ID"] ?: ""
                    if (groupId.isNotEmpty()) {
                        if (subtitles.containsKey(groupId)) {
                            // a later track of the group only replaces the first one in the app or English language
                            val language = map["LANGUAGE"] ?: ""
                            // A later track without LANGUAGE never replaces the first track of its
                            // group.
                            if (language.length <= 0) {
                                continue
                            }
                            if (!LanguageHelper.getLanguage().contains(language, true) && !language.equals("en", true)) {
                                continue
                            }
                        }
                        // Subtitle tracks without a URI are never stored.
                        val uri = map["URI"] ?: ""
                        if (uri.isNotEmpty()) {
                            if (!UrlUtils.isHttpUrl(uri)) {
                                subtitles[groupId] = line.replace(uri, UrlUtils.resolve(url, uri))
                            } else {
                                subtitles[groupId] = line
                            }
                        }
                    }
                }
            }
        }
        // index numbers variants that get no name from NAME or RESOLUTION.
        var index = 0
        var fetched = false
        var afterStreamInf = false
        var duration = 0.0
        for (line in lines) {
            // Rendition lines and I-frame lines go neither into a variant nor into the shared
            // header.
            if (line.startsWith("#EXT-X-MEDIA") || line.startsWith("#EXT-X-I-FRAME-STREAM-INF")) {
                continue
            }
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                val variant = StreamVariant()
                current = variant
                val map = parseAttributes(line.replace("#EXT-X-STREAM-INF:", ""))
                val name = map["NAME"] ?: ""
                // Example: NAME="720p" gives resolution 720 and the file 720p.m3u8.
                if (name.isNotEmpty() && name.endsWith("p", true)) {
                    variant.resolution = name.lowercase(Locale.ROOT).replace("p", "").toInt()
                    variant.file = variantFile(dir, name)
                }
                // Example: RESOLUTION=1280x720 gives the name "720P", resolution 720 and the file
                // 720P.m3u8. A value without 'x' names the file as it stands and sets no
                // resolution.
                if (variant.file == null && map.containsKey("RESOLUTION")) {
                    var resolution = map["RESOLUTION"]
                    if (resolution != null) {
                        if (resolution.indexOf("x") != -1) {
                            val parts = resolution.split("x")
                            if (parts.size > 1) {
                                resolution = parts[1] + "P"
                                variant.resolution = parts[1].toInt()
                            }
                        }
                        // variantFile returns null for a name that would leave the folder, so such
                        // a variant falls through to a numbered file.
                        variant.file = variantFile(dir, resolution)
                    }
                }
                // index is raised before it is assigned, so the first unnamed variant is written
                // to 0.m3u8 with resolution 1.
                if (variant.file == null) {
                    val fileName = index.toString()
                    index++
                    variant.resolution = index
                    variant.file = File(dirPath + File.separator + fileName + ".m3u8")
                }
                // AVERAGE-BANDWIDTH is preferred over BANDWIDTH; with neither present, the
                // bandwidth is 0.
                val bandwidth = map["AVERAGE-BANDWIDTH"] ?: map["BANDWIDTH"] ?: "0"
                variant.bandwidth = bandwidth.toLong()
                val subtitleGroup = map["SUBTITLES"]
                if (subtitleGroup != null) {
                    // A group id that was not collected in the first pass leaves the track null.
                    variant.subtitle = subtitles[subtitleGroup]
                }
                val audioGroup = map["AUDIO"]
                if (audioGroup != null) {
                    variant.audio = audios[audioGroup]
                }
                variant.streamInf = line
                val codecs = map["CODECS"]
                if (codecs != null) {
                    variant.codecs = codecs
                }
                variants.add(variant)
                // Marks the next line that is not skipped as this variant's URI.
                afterStreamInf = true
                continue
            }
            val variant = current
            if (afterStreamInf && variant != null) {
                // A relative URI is resolved against the master playlist URL.
                val variantUrl = if (!UrlUtils.isHttpUrl(line)) UrlUtils.resolve(url, line) else line
                variant.url = variantUrl
                // only the first variant is downloaded to count the duration
                if (!fetched) {
                    fetched = true
                    try {
                        val result = HttpHelper.get(variantUrl, referer)
                        if (result.code < 300) {
                            val body = result.body
                            val mediaLines = if (body.indexOf("\r\n") != -1) body.split("\r\n") else body.split("\n")
                            for (mediaLine in mediaLines) {
                                if (mediaLine.startsWith("#EXTINF:")) {
                                    val value = mediaLine.replace("#EXTINF:", "").substringBefore(",")
                                    // "#EXTINF:9.97,title" leaves "9.97" once the title from the
                                    // comma on and every character other than digits and dots go.
                                    duration += Regex("[^0-9.]").replace(value, "").toDouble()
                                }
                            }
                            // The duration is set only when the fetch succeeds. After an
                            // exception, the sum counted so far is applied to every variant in the
                            // loop below.
                            variant.duration = duration
                        }
                    } catch (e: Throwable) {
                        // the duration stays as counted so far
                    }
                }
                afterStreamInf = false
            } else if (line != "\n" && line != "\n\r" && line.isNotEmpty()) {
                header.append(line)
                header.append("\n")
            }
        }
        // Files that already exist are not rewritten, so a repeated parse of the same URL reuses
        // the variant playlists from the earlier run.
        for (variant in variants) {
            val file = variant.file
            if (file != null && !file.exists()) {
                val writer = FileWriter(file)
                // Each variant file holds the header, the chosen subtitle line, the chosen audio
                // line, the STREAM-INF line and the absolute variant URL, in that order.
                writer.append(header).append('\n')
                val subtitle = variant.subtitle
                if (subtitle != null) {
                    writer.append(subtitle).append('\n')
                }
                val audio = variant.audio
                if (audio != null) {
                    writer.append(audio).append('\n')
                }
                writer.append(variant.streamInf).append('\n')
                writer.append(variant.url).append('\n')
                writer.close()
            }
            // Every variant gets the duration counted from the first variant.
            variant.duration = duration
            val bandwidth = variant.bandwidth
            // The size is an estimate in bytes: seconds times bits per second, divided by 8. For
            // example, 600 s at 800000 gives 60000000.
            variant.size = (duration * (bandwidth ?: 0L) / 8).toLong()
        }
        return variants
    }

    /**
     * Returns the playlist file for a variant name, or null when the name does not stay inside [dir].
     */
    private fun variantFile(dir: File, name: String): File? {
        val file = File(dir, "$name.m3u8")
        // Canonical paths resolve ".." and links. For example, the name "../x" has dir's parent as
        // its parent, so the result is null.
        return if (file.canonicalFile.parentFile == dir.canonicalFile) file else null
    }

    /**
     * Resolves a playlist URL into video items. A media playlist becomes one item pointing at a
     * local copy. A master playlist becomes one item per variant. Start and result events go out
     * on the message bus when notify is set. The same title stem and unique file name are used for
     * every item.
     */
    suspend fun parse(url: String, title: String, page: PageInfo, notify: Boolean): ArrayList<VideoItem> {
        if (notify) {
            MessageBus.channel(ParseStartEvent::class.java.name).post(ParseStartEvent(page))
        }
        val dirPath = AppUtils.getApplication().cacheDir.absolutePath + File.separator + "m3u8Download" +
            File.separator + StringHelper.md5(url)
        // The referer is looked up by the playlist URL. Without a referer, files are saved
        // directly in the download folder.
        val referer = RefererStore.referers[url]
        val folder = if (referer != null) {
            StringBuilder().append(DownloadHelper.resolveSubDir(referer)).append('/').toString()
        } else {
            ""
        }
        val savePath = DownloadHelper.downloadDir + File.separator + folder
        val target = File(savePath, title)
        // The file name is made unique within savePath from the title's stem and extension.
        val name = UrlUtils.getUniqueFileName(savePath, target.nameWithoutExtension, target.extension)
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val preload = File(dir.absolutePath, "preload.m3u8")
        var content = ""
        // A non-empty preload.m3u8 from an earlier call is reused, and no new request is made.
        if (preload.exists()) {
            content = FileReader(preload).use { it.readText() }
        }
        var failed: Boolean
        if (content.isNotEmpty()) {
            failed = false
        } else {
            // The file is deleted before writing, and the writer then creates it again. A failed
            // fetch leaves it in place, created but with no playlist written.
            preload.delete()
            val writer = FileWriter(preload)
            try {
                val result = HttpHelper.get(url, referer)
                val body = result.body
                if (result.code < 300 && body.isNotEmpty()) {
                    content = body
                    if (body.isEmpty()) {
                        withContext(Dispatchers.Main) {}
                        writer.close()
                        failed = true
                    } else {
                        writer.write(content)
                        writer.close()
                        failed = false
                    }
                } else {
                    withContext(Dispatchers.Main) {}
                    writer.close()
                    failed = true
                }
            } catch (e: Throwable) {
                e.message
                withContext(Dispatchers.Main) {}
                writer.close()
                failed = true
            }
        }
        // On failure, the result event carries no items and true as its last argument.
        if (failed) {
            dir.delete()
            if (notify) {
                MessageBus.channel(ParseResultEvent::class.java.name).post(ParseResultEvent(url, page, name, null, true))
            }
            return ArrayList()
        }
        val lines = if (content.indexOf("\r\n") != -1) content.split("\r\n") else content.split("\n")
        val playlistLines = ArrayList<String>()
        var duration = 0.0
        var hasSegment = false
        // Uses the same segment test as checkPlaylist. Here all #EXTINF values are also summed,
        // for the item's duration.
        for (line in lines) {
            if (!line.startsWith("#") && line.isNotEmpty()) {
                val lower = line.lowercase(Locale.ROOT)
                val path = UrlUtils.getPath(lower).lowercase(Locale.ROOT)
                if (!path.endsWith(".ts") && !path.endsWith(".vtt") && !path.endsWith(".m4s") && !path.endsWith(".mp4")) {
                    playlistLines.add(line)
                } else {
                    hasSegment = true
                }
            } else if (line.startsWith("#EXTINF:")) {
                val value = line.replace("#EXTINF:", "").substringBefore(",")
                // "#EXTINF:10.0," adds 10.0 once the part from the comma on and any characters
                // other than digits and dots are dropped.
                duration = Regex("[^0-9.]").replace(value, "").toDouble() + duration
            }
        }
        // Example: one variant line, or any .ts line, is treated as a media playlist; two or more
        // non-segment entries are treated as a master playlist.
        if (hasSegment || playlistLines.size <= 1) {
            // a media playlist is kept as a single item
            val mediaDirPath = AppUtils.getApplication().cacheDir.absolutePath + File.separator + "m3u8Download" +
                File.separator + StringHelper.md5(url)
            val mediaDir = File(mediaDirPath)
            if (!mediaDir.exists() && !mediaDir.mkdirs()) {
                MessageBus.channel(ParseResultEvent::class.java.name).post(ParseResultEvent(url, page, name, null, false))
                return ArrayList()
            }
            val items = ArrayList<VideoItem>()
            // The item points at original.m3u8, a copy of preload.m3u8 in the same md5 folder.
            val original = File(mediaDirPath, "original.m3u8")
            if (preload.isDirectory) {
                FileUtils.copyDir(preload, original)
            } else {
                FileUtils.copyFile(preload, original)
            }
            val item = VideoItem()
            item.name = name
            item.url = Uri.parse("file://" + original.absolutePath).toString()
            item.type = "m3u8"
            item.originUrl = url
            val covers = CategoryMap.covers
            // Without a cached cover, the frame is fetched in the background. The item is returned
            // and announced before cover is set, so the cover may arrive after the event.
            if (!covers.containsKey(url)) {
                AppScope.scope.launch {
                    val bitmap = getM4sFrame(url, content)
                    if (bitmap != null) {
                        val cover = CategoryMap.saveCover(bitmap, url)
                        item.cover = cover
                        CategoryMap.covers[url] = cover
                    }
                }
            } else {
                item.cover = covers[url]
            }
            item.duration = duration
            // A media playlist item reports size 0, because no bandwidth is known for it.
            item.size = 0L
            items.add(item)
            if (notify) {
                MessageBus.channel(ParseResultEvent::class.java.name).post(ParseResultEvent(url, page, name, items, false))
            }
            return items
        }
        // Master branch: variant files are written first, then turned into items in the same
        // order.
        val variants = parseMasterPlaylist(url, referer, content)
        val items = ArrayList<VideoItem>()
        var coverRequested = false
        for (variant in variants) {
            val item = VideoItem()
            val file = variant.file
            if (file != null) {
                item.url = Uri.parse("file://" + file.absolutePath).toString()
            }
            item.name = name
            item.type = "m3u8"
            item.originUrl = url
            item.resolution = variant.resolution ?: 0
            item.codecs = variant.codecs ?: ""
            // Only the first variant that has a URL starts a cover fetch. Its media playlist is
            // downloaded here, before the coroutine is launched; a failed download gives "", and
            // then getM4sFrame returns null.
            if (!coverRequested && !CategoryMap.covers.containsKey(url)) {
                val variantUrl = variant.url
                if (variantUrl != null) {
                    val mediaContent = try {
                        HttpHelper.get(variantUrl, referer).body
                    } catch (e: Exception) {
                        ""
                    }
                    AppScope.scope.launch {
                        // The variant URL is passed as the base, so relative segment paths resolve
                        // against the media playlist.
                        val bitmap = getM4sFrame(variantUrl, mediaContent)
                        if (bitmap != null) {
                            val cover = CategoryMap.saveCover(bitmap, url)
                            item.cover = cover
                            CategoryMap.covers[url] = cover
                        }
                    }
                    coverRequested = true
                }
            } else {
                // The cover is read from the cache at this moment, so it is null while a fetch
                // launched above is still running.
                item.cover = CategoryMap.covers[url]
            }
            // variant.duration and variant.size are set by parseMasterPlaylist; missing values
            // become 0.
            item.duration = variant.duration ?: 0.0
            item.size = variant.size ?: 0L
            items.add(item)
        }
        if (notify) {
            MessageBus.channel(ParseResultEvent::class.java.name).post(ParseResultEvent(url, page, name, items, false))
        }
        return items
    }
}
