package app.work

import java.io.File

/** Options of one write of a resource. */
class WorkTaskRequest(@JvmField val quality: Int = 1)

/** One encode: its source and where it goes. */
class EncodeRequest(@JvmField val source: Any?, @JvmField val output: File?)

/** Writes a decoded resource to a file. */
interface ResourceEncoder {
    fun getDefaultQuality(request: WorkTaskRequest): Int

    fun writeGif(resource: Any?, outFile: File, request: WorkTaskRequest): Boolean
}
