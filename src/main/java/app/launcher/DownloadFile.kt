package app.launcher

/** The UI events a ResultProtocol hands its screen. */
typealias DownloadFile = app.state.DataCollectionState
