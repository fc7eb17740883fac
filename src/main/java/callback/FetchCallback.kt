package callback

/**
 * The main screen's resume callback (kind 8: the activity, and whether this is the first resume
 * after the start screen): the ad-dismiss step of [app.media.TaggedHolder], which offers the
 * stored deep link or else shows the back ad.
 */
typealias FetchCallback = app.media.TaggedHolder
