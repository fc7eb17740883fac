package tab

/** One open browser tab as it is kept in the tab lists and saved between launches. */
typealias TabItem = BreakpadCrashHandler
