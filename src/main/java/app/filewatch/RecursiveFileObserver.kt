/*
 * Watches a directory tree for created and moved-in entries by giving each directory its own
 * ChildFileObserver, which forwards full paths back to onEvent. New directories get a child
 * observer, and new files go to onChange. The child map and its mutex live in the companion
 * object, so every instance shares them, and every change to the map runs in an AppScope coroutine
 * under that lock.
 */
package app.filewatch

import android.os.FileObserver
import app.browser.ads.AppScope
import app.data.DatabaseQuery
import java.io.File
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class RecursiveFileObserver(
  val path: String,
) : FileObserver(path, FileObserver.MOVED_TO or FileObserver.CREATE) {

  val mask: Int = FileObserver.MOVED_TO or FileObserver.CREATE

  var onChange: DatabaseQuery? = null

  /**
   * Names arrive as full paths from the children, and a hidden last segment, such as /d/.tmp, is
   * dropped.
   */
  override fun onEvent(event: Int, name: String?) {
    // Skip missing and hidden names
    if (name == null || File(name).name.startsWith(".")) return

    when (event) {
      MOVED_TO, CREATE -> {
        val file = File(name)
        if (file.isDirectory) {
          // Add observer for new directory
          AppScope.launch {
            lock.withLock {
              observers[name] = ChildFileObserver(this@RecursiveFileObserver, file.absolutePath, mask)
                .apply { startWatching() }
            }
          }
        } else
          onChange?.invoke(name) // Notify of new file
      }
    }
  }

  /**
   * The base startWatching is never called. A depth-first walk from path registers one child per
   * directory, and only after the walk are all children started on the main thread.
   */
  override fun startWatching() {
    AppScope.launch {
      lock.withLock {
        // Create a stack to store directories to watch
        val dirsToWatch = Stack<String>()
        dirsToWatch.push(path)

        while (dirsToWatch.isNotEmpty()) {
          val currentDir = dirsToWatch.pop()
          observers[currentDir] = ChildFileObserver(this@RecursiveFileObserver, currentDir, mask)

          // Add subdirectories to stack
          File(currentDir).listFiles()?.forEach { file ->
            if (file.isDirectory && file.name != "." && file.name != "..") {
              dirsToWatch.push(file.absolutePath)
            }
          }
        }
        withContext(Dispatchers.Main) {
          observers.forEach { (_, obs) ->
            (obs as ChildFileObserver).startWatching()
          }
        }
      }
    }
  }

  /**
   * Stops and clears every child in the shared map, including children registered by other
   * instances.
   */
  override fun stopWatching() {
    AppScope.launch {
      lock.withLock {
        observers.forEach { (_, observer) ->
          (observer as ChildFileObserver).stopWatching()
        }
        observers.clear()
      }
    }
  }

  companion object {
    // Shared by all recursive observers
    val observers = hashMapOf<String, FileObserver>()
    val lock = Mutex()
  }
}
