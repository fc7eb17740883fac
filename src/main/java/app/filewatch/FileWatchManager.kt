/*
 * Keeps one recursive observer per root path and stops the previous one first; each reports new
 * files to the shared onChange query, and a missing path stays unwatched.
 */
package app.filewatch

import app.data.DatabaseQuery
import java.io.File

object FileWatchManager {

  var enabled: Boolean = false
  val watchers = hashMapOf<String, RecursiveFileObserver>()

  val onChange: DatabaseQuery = DatabaseQuery(26)

  fun watchPath(path: String) {
    // Stop the watcher already registered for this path
    watchers.get(path)?.stopWatching()

    if (File(path).exists()) {
      watchers.put(path, RecursiveFileObserver(path).apply {
        this.onChange = FileWatchManager.onChange
        startWatching()
      })
    }
  }
}
