/*
 * Serializable request keeping fileName and url; downloadFrom is a constructor parameter and is
 * not stored.
 */
package app.download.model

import app.web.SourceType
import java.io.Serializable

class DownloadRequest2(downloadFrom: SourceType, val fileName: String, val url: String) :
    Serializable
