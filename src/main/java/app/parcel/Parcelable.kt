package app.parcel

/** Marks a type whose values are handed across a process. */
interface Parcelable
