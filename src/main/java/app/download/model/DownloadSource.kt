/*
 * Serializable wrapper holding the SourceType a download came from.
 */
package app.download.model

import app.web.SourceType
import java.io.Serializable

class DownloadSource(val downloadFrom: SourceType) : Serializable
