package app.dialogs

import app.model.VideoDetail
import com.google.gson.reflect.TypeToken as TypeTokenBase

/**
 * Fixes VideoDetail as the type argument of TypeTokenBase.
 */
class BaseViewModelHolder : TypeTokenBase<VideoDetail>()
