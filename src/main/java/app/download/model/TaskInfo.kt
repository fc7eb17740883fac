package app.download.model

/**
 * Names the event-bus channel on which a started download (a DownloadRequest2) is announced;
 * open dialogs listen on it to step aside.
 */
class TaskInfo
