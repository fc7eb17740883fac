package focus

import android.graphics.drawable.Drawable

/**
 * What an image view was last asked to load, kept in its tags: the request's model ([value], the
 * url) and the placeholder shown meanwhile. A loader compares [value] with the url of a late
 * answer, so that it does not act on a view that moved on.
 */
class FocusTag(val value: Any?, val placeholder: Drawable?)
