/*
 * A view model that copies the content behind a Uri into a timestamped .pdf file in the app cache
 * directory, working on its coroutine scope. After the copy it reads the Uri's display name into
 * fileNameState and passes the saved file to the caller. queryDisplayName asks the content
 * resolver for OpenableColumns.DISPLAY_NAME on content Uris and takes the last path segment for
 * file Uris. When that yields nothing, it falls back to the last path segment. A boolean switch
 * kept in MmkvStore seeds enabledState, and the companion functions expose the switch and the name
 * lookup for a given instance.
 */
package app.browser.task

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.base.BaseViewModel
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import app.browser.ads.MmkvStore
import files.AppDirs
import app.util2.AppUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import app.widget.ObservableValue
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class FileNameResolver : BaseViewModel() {
    /**
     * Holds the details string resource until a save succeeds; a null display name leaves it
     * unchanged.
     */
    val fileNameState = ObservableValue(requireContext().getString(R.string.details))
    /**
     * Read once at construction; saveEnabledFlag writes only storage, so this value keeps what was
     * loaded then.
     */
    val enabledState = ObservableValue(loadEnabledFlag())
    val closeActionStates = CloseActionStates(this)

    @SuppressLint("Range")
    private fun queryDisplayName(uri: Uri): String? {
        val scheme = uri.scheme
        if (scheme == null) {
            Logger.debug("URI scheme is null, cannot determine file name.")
            // With no scheme the last segment is returned at once, skipping the query and the
            // fallback below; Uri.parse("docs/a.pdf") gives "a.pdf".
            return uri.lastPathSegment // Last resort
        }
        var displayName: String? = null
        try {
            // Any other scheme, such as http, matches neither branch and goes straight to the
            // lastPathSegment fallback.
            when (scheme) {
                ContentResolver.SCHEME_CONTENT -> {
                    val cursor = AppUtils.getAppContext().contentResolver.query(
                        uri, null, null, null, null
                    )

                    // use closes the cursor after reading, and only the first row is examined.
                    cursor?.use {
                        displayName = if (it.moveToFirst()) {
                            val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            // getColumnIndex returns -1 when the provider lacks the column, which
                            // leaves the name null for the fallback.
                            if (columnIndex != -1) {
                                it.getString(columnIndex)
                            } else {
                                Logger.debug("DISPLAY_NAME column not found for URI: $uri")
                                null
                            }
                        } else {
                            Logger.debug("Cursor is empty for URI: $uri")
                            null
                        }
                    }
                    // A null cursor is only logged; displayName stays null and the fallback
                    // supplies the last segment.
                    if (cursor == null) {
                        Logger.log("FileNameUtil", "ContentResolver query returned null cursor for URI: $uri")
                    }
                }

                ContentResolver.SCHEME_FILE -> {
                    displayName = uri.lastPathSegment
                }
            }
            // If the specific scheme logic returned null, use the lastPathSegment as a last resort
            if (displayName == null && uri.lastPathSegment != null) {
                Logger.debug("Falling back to lastPathSegment for URI: $uri")
                displayName = uri.lastPathSegment
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return displayName
    }

    private fun loadEnabledFlag(): Boolean {
        // Yields true when the key has never been stored.
        return MmkvStore.getBoolean("OCLRajcttt", true)
    }

    private fun saveEnabledFlag(enabled: Boolean) {
        MmkvStore.put(enabled, "OCLRajcttt")
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        // Only ON_DESTROY triggers cleanup; tempFile is a public var that callers set, and when it
        // is null nothing is deleted.
        if (event == Lifecycle.Event.ON_DESTROY) {
            tempFile?.delete()
        }
    }

    var tempFile: File? = null
    var outputFile: File? = null
    var context: Context? = null

    fun exportToFile(file: File): Job {

        // Records file as outputFile on the view model's scope and returns the Job so callers can
        // wait for it or cancel it.
        return coroutineScope.launch {
            outputFile = file
        }

    }

    fun saveUriToFile(
        uri: Uri,
        onResult: (File) -> Unit
    ) {
        // The launched job is not returned, so a failure shows only as a printed stack trace and
        // onResult never runs.
        coroutineScope.launch {
            saveUriToFileJob(uri, onResult)
        }
    }

    private suspend fun saveUriToFileJob(
        uri: Uri, onResult: (File) -> Unit,
    ) {
        val extension = "pdf"
        // The name is the current time in milliseconds, so a call at millisecond 1234 writes
        // 1234.pdf whatever the content type.
        val fileName = "${System.currentTimeMillis()}.$extension"
        val file = File(AppDirs.cacheDir, fileName)
        // Runs only after a successful copy, so fileNameState changes only when a file was
        // actually written.
        val onSaved: (File) -> Unit = { savedFile ->
            queryDisplayName(uri)?.let { fileNameState.value = it }
            onResult(savedFile)
        }
        // A missing stream or an IO error ends in onFailure, and neither onSaved nor onResult is
        // called.
        runCatching {
            // Ensure the output directory exists before writing the file.
            file.parentFile?.let { parent ->
                if (!parent.exists()) {
                    parent.mkdirs()
                }
            }

            // openInputStream may return null; turning that into FileNotFoundException routes it
            // into onFailure.
            val inputStream = AppUtils.getAppContext().contentResolver.openInputStream(uri)
                ?: throw FileNotFoundException("No input stream for URI: $uri")
            // Opening the stream creates or truncates the target file before any bytes are read.
            val outputStream = FileOutputStream(file)
            // Both streams are closed by the 'use' blocks.
            inputStream?.use { input ->
                outputStream.use { output ->
                    input.copyTo(output, bufferSize = 8 * 1024)
                }
            }
        }.onSuccess {
            // Receives the same File that was written above.
            onSaved(file) // Invoke the callback on success
        }.onFailure {
            it.printStackTrace()
        }
    }

    companion object {
        /** Whether the resolver's stored switch is on (loadEnabledFlag). */
        @JvmStatic
        fun isEnabled(resolver: FileNameResolver): Boolean = resolver.loadEnabledFlag()

        /** Stores the resolver's switch (saveEnabledFlag). */
        @JvmStatic
        fun setEnabled(resolver: FileNameResolver, enabled: Boolean) = resolver.saveEnabledFlag(enabled)

        /** The display name of uri as the resolver reads it (see queryDisplayName). */
        @JvmStatic
        fun resolveFileName(resolver: FileNameResolver, uri: Uri): String? = resolver.queryDisplayName(uri)
    }
}
