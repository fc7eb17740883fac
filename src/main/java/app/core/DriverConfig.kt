package app.core

/**
 * How a database file is opened: [contextHolder] gives the context that resolves its path;
 * [skipFileLock] and [skipProcessLock] turn off the lock file that keeps other processes out.
 */
class DriverConfig(
    @JvmField val contextHolder: Any,
    @JvmField val skipFileLock: Boolean,
    @JvmField val skipProcessLock: Boolean,
) {
    /** Set while the first open of the file sets the database up; an open from inside that set-up fails. */
    @JvmField var initializing = false

    /** Set once the database has been set up, so later opens only prepare their connection. */
    @JvmField var initialized = false
}
