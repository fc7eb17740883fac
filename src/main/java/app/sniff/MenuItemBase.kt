/*
 * A Gson TypeToken subclass that captures VideoDetail as a type for Gson to read JSON into.
 */
package app.sniff

import com.google.gson.reflect.TypeToken as TypeTokenBase
import app.model.VideoDetail

class MenuItemBase : TypeTokenBase<VideoDetail>()
