package browse

import files.FileCategory
import java.io.Serializable

/**
 * One file as the file and media browsers hand it on (also as the "data" extra of the browse
 * screens): its kind, path, name, extension and size.
 */
class BrowsePhotoState(var category: FileCategory = FileCategory.UNDEFINE) : Serializable {
    @JvmField
    var path: String = ""
    var fileName: String = ""
    var fileExtension: String = ""
    var size: Long = 0L
}
