package app.data

import app.browser.ads.SessionManager
import bean.BaseBean

// 搜索历史数据模型
class SearchHistoryBean : BaseBean {
    @JvmField val historyId: Int?
    @JvmField val userId: Long
    @JvmField val data: String
    @JvmField val createTime: Long
    @JvmField val deleteType: Int

    constructor(historyId: Int?, userId: Long, data: String, createTime: Long, deleteType: Int) {
        this.historyId = historyId
        this.userId = userId
        this.data = data
        this.createTime = createTime
        this.deleteType = deleteType
    }

    /** A search the account made: keyword and time, not uploaded yet. */
    constructor(keyword: String, createTime: Long) : this(keyword, createTime, 0)

    val keyword: String
        get() = data

    // historyId 为 null，userId 取当前账号，deleteType 为 0；flag 的 bit3 置位时 createTime 取当前时间。
    constructor(data: String, createTime: Long, flag: Int) {
        this.historyId = null
        this.userId = SessionManager.getAccountId()
        this.data = data
        // Only bit 3 (value 8) is tested. Flag 8 or 9 ignores the createTime argument and stamps
        // the current time, while flag 1 or 0 keeps it.
        val finalTime = if ((flag and 8) != 0) {
            System.currentTimeMillis()
        } else {
            createTime
        }
        this.createTime = finalTime
        this.deleteType = 0
    }
}
