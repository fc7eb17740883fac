/*
 * Serializable pair of a URL and an icon URL, with no behavior.
 */
package app.download.model

import java.io.Serializable

class IconLink(val url:String,val iconUrl:String) : Serializable {
}
