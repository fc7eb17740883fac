package app.sniff

import app.json.TypeTokenBase
import app.model.VideoDetail

/**
 * Passes VideoDetail as the type argument to TypeTokenBase.
 */
class MenuItemBase : TypeTokenBase<VideoDetail>()
