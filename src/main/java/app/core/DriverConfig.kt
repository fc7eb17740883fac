package app.core

/**
 * How a database file is opened: [contextHolder] gives the context that resolves its path;
 * [skipFileLock] and [skipProcessLock] turn off the lock file that keeps other processes out.
 */
class DriverConfig(
    @JvmField val contextHolder: Any,
    @JvmField val skipFileLock: Boolean,
    @JvmField val skipProcessLock: Boolean,
)
