package app.data

/** A row of the `report` table: an event waiting to be sent ([status] 0) and when it was made. */
class BaseBinding {
    var id: Int = 0
    var event: String? = null
    var status: Int = 0
    var createTime: Long = 0
}
