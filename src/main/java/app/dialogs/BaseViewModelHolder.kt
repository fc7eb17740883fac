package app.dialogs

import app.model.VideoDetail
import app.type.TypeTokenBase

/**
 * Fixes VideoDetail as the type argument of TypeTokenBase.
 */
class BaseViewModelHolder : TypeTokenBase<VideoDetail>()
