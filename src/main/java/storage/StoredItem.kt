package storage

/** A row the app keeps in its database. */
interface StoredItem
