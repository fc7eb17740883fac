package files

import java.io.File

/** File helpers on paths and java.io.File: delete, copy, sizes, extensions and names. */
object FileUtils {

    @JvmStatic
    fun toFile(path: String?): File? = if (path.isNullOrEmpty()) null else File(path)

    /** Deletes a file, or a folder with everything in it. True when nothing is left. */
    @JvmStatic
    fun delete(file: File?): Boolean {
        if (file == null) return false
        if (!file.exists()) return true
        if (file.isDirectory) file.listFiles()?.forEach { delete(it) }
        return file.delete()
    }

    @JvmStatic
    fun delete(path: String?): Boolean = delete(toFile(path))

    @JvmStatic
    fun deleteDir(dir: File?): Boolean = delete(dir)

    @JvmStatic
    fun deleteFile(path: String?): Boolean = delete(path)

    /** Deletes what a folder holds and keeps the folder. */
    @JvmStatic
    fun clear(dirPath: String?): Boolean {
        val dir = toFile(dirPath) ?: return false
        return dir.listFiles()?.map { delete(it) }?.all { it } ?: dir.exists()
    }

    /** Creates the file (and its folders) when missing, else sets its modification time to now. */
    @JvmStatic
    fun touchFile(path: String?): Boolean {
        val file = toFile(path) ?: return false
        if (file.exists()) return file.setLastModified(System.currentTimeMillis())
        file.parentFile?.mkdirs()
        return file.createNewFile()
    }

    /** What the folder [dir] holds, sorted by name; empty when it is no folder or cannot be read. */
    @JvmStatic
    fun listFiles(dir: File): List<File> = dir.listFiles()?.sortedBy { it.name.lowercase() } ?: emptyList()

    @JvmStatic
    fun copyFile(source: File, target: File): Boolean {
        if (!source.isFile) return false
        target.parentFile?.mkdirs()
        source.copyTo(target, overwrite = true)
        return true
    }

    /** Copies a folder with everything in it. */
    @JvmStatic
    fun copyDir(source: File, target: File): Boolean {
        if (!source.isDirectory) return false
        return source.copyRecursively(target, overwrite = true)
    }

    @JvmStatic
    fun copyDirectory(source: File, target: File): Boolean = copyDir(source, target)

    /** The size in bytes of a file, or of everything in a folder. */
    @JvmStatic
    fun getLength(path: String?): Long = sizeOf(toFile(path))

    @JvmStatic
    fun getDirectorySize(path: String?): Long = sizeOf(toFile(path))

    private fun sizeOf(file: File?): Long = when {
        file == null || !file.exists() -> 0L
        file.isDirectory -> file.listFiles()?.sumOf { sizeOf(it) } ?: 0L
        else -> file.length()
    }

    /** The text after the last dot of the file name, or "" when it has none. */
    @JvmStatic
    fun getFileExtension(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val name = path.substring(path.lastIndexOf(File.separatorChar) + 1)
        val dot = name.lastIndexOf('.')
        return if (dot == -1) "" else name.substring(dot + 1)
    }

    @JvmStatic
    fun getExtension(file: File?): String = getFileExtension(file?.name)

    /** The name shown for a file: its name, or "" when there is none. */
    @JvmStatic
    fun getDisplayName(name: String?): String = name ?: ""

    @JvmStatic
    fun displayName(name: String?): String = getDisplayName(name)
}
