package app.dialogs

import app.model.VideoDetail
import com.google.gson.reflect.TypeToken

/**
 * Fixes VideoDetail as the type argument of TypeToken.
 */
class BaseViewModelHolder : TypeToken<VideoDetail>()
