/*
 * Serializable wrapper around a single URL string, with no logic.
 */
package app.download.model

import java.io.Serializable

class UrlHolder(val url:String) :Serializable {
}
