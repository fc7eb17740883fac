package app.bootstrap

/** The background dispatch of the events waiting in the report table ([app.background.ReportJob]). */
typealias BackgroundDispatchTask = app.background.ReportJob
