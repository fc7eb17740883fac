/*
 * Serializable pair of a file name and its URL, with no behavior.
 */
package app.download.model

import java.io.Serializable

class FileLink(val fileName: String, val url: String) : Serializable
