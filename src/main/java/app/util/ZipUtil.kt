package app.util

import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtil {
    /**
     * Writes [folder] and everything under it into [zip], each entry named by its path below the
     * folder after [prefix]. False when the folder does not exist or a file cannot be read.
     */
    @JvmStatic
    fun addFolder(zip: ZipOutputStream, folder: File, prefix: String): Boolean {
        if (!folder.exists()) return false
        val files = if (folder.isDirectory) folder.listFiles() ?: return false else arrayOf(folder)
        for (file in files.sortedBy { it.name }) {
            val name = prefix + file.name
            if (file.isDirectory) {
                zip.putNextEntry(ZipEntry("$name/"))
                zip.closeEntry()
                if (!addFolder(zip, file, "$name/")) return false
            } else {
                if (!file.canRead()) return false
                zip.putNextEntry(ZipEntry(name))
                FileInputStream(file).use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        return true
    }
}
