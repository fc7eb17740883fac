package app.data

/** The segment group DataHub's media role keeps; nothing in the app builds that role yet. */
class SegmentIndex
