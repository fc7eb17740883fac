package app.launch

import app.base.BaseViewModel

/**
 * InitFirstActivity 状态持有者
 * 管理 InitSlotsState 的状态
 */
class InitFirstStateHolder : BaseViewModel() {
    /**
     * Each holder creates its own InitSlotsState eagerly at construction.
     */
    val worker = InitSlotsState()
}
