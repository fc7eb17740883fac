package app.data

/**
 * An event waiting to be reported (a row of report): [event] is what is sent, [status] 0 while it
 * waits, [createTime] when it came.
 */
class ScheduledItem {
    @JvmField
    var id: Int = 0
    @JvmField
    var event: String? = null
    @JvmField
    var status: Int = 0
    @JvmField
    var createTime: Long = 0
}
