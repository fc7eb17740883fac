package app.filewatch

import android.os.FileObserver

// Forwards the events of one directory to the parent observer with full paths
class ChildFileObserver(
  val parent: RecursiveFileObserver,
  val path: String,
  mask: Int,
) : FileObserver(path, mask) {
  override fun onEvent(event: Int, path: String?) {
    // A null name reports the watched directory itself, e.g. "/d" with "a.mp4" gives "/d/a.mp4".
    parent.onEvent(event, path?.let { this.path + "/" + it } ?: this.path)
  }
}
