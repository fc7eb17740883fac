package app.parcel

/** A media file entry of the file lists, which says what kind of media it is. */
interface MultiTypeItem {
    fun getMediaType(): Int
}
