package app.util

/** Marks a hub object as one of the app's callbacks; it adds no members. */
interface Flag
