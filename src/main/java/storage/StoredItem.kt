package storage

/** A record the app keeps in its database (the translation records of DownloadTask among them). */
interface StoredItem
