package viewtag

import android.view.View
import app.util.ViewUtils

/** The keyed tags of this view. */
fun View.getViewTags(): ViewUtils.ViewTags = ViewUtils.getTags(this)
