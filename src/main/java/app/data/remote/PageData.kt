package app.data.remote

/** The user or topic a short video list shows ([MediaInfo]), kept with the list's session. */
typealias PageData = MediaInfo
