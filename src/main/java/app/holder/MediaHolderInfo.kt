package app.holder

/** What DataHub's media role keeps beside its items; nothing in the app builds that role yet. */
class MediaHolderInfo
