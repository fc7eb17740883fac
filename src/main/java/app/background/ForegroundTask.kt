package app.background

/** The IO work of a return to the foreground: the events that waited are sent ([ReportJob]). */
typealias ForegroundTask = ReportJob
