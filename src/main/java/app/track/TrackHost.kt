package app.track

/** What owns the tracks of a media chunk output. */
interface TrackHost
