/*
 * Runs an account sync under a shared mutex, skipping it when the last finished sync is recent or
 * the API type is 0. Bits of SessionManager.syncSetting choose the steps: 1 navigations, 2 history
 * items, 4 history, 8 bookmarks. After each step, SyncManager.pendingJob must still be set and not
 * cancelled, or the run posts false to syncingState and stops. Only a run that gets through every
 * chosen step reaches finishSync, which records the time that later calls are measured against and
 * clears the shared state.
 */
package app.accounts

import app.browser.ads.MmkvStore
import app.browser.ads.SessionManager
import app.download.model.BooleanSetting
import app.download.model.GlobalFlag
import bus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

internal suspend fun CoroutineScope.syncAccount(force: Boolean) {
    // Holding syncMutex makes concurrent callers wait their turn. A non-forced caller that enters
    // after a finished run sees the new timestamp and returns at the throttle check.
    SyncManager.syncMutex.withLock {
        val currentTime = System.currentTimeMillis()
        // 1000 * 60 * 60 * 3 = 10,800,000 ms, three hours. For example, a sync finished two hours
        // ago gives 7,200,000 ≤ 10,800,000, so the call returns. The 0L default lets a device that
        // has never synced through. This early return leaves syncingState untouched.
        if (!force && currentTime - MmkvStore.getLong("LAST_SYNC_ACCOUNT", 0L) <= 1000 * 60 * 60 * 3
        ) {
            SyncManager.pendingJob = null
            return
        }
        if (SessionManager.getApiType() == 0) {
            SyncManager.pendingJob = null
            SyncManager.syncingState.postValue(false)
            return
        }

        // Posted before any step runs, so observers see syncing for the whole run, including the
        // padding delays.
        SyncManager.syncingState.postValue(true)
        val startTime = System.currentTimeMillis()
        // Each step tests its own bit, so steps can be mixed. A syncSetting of 5 runs only the
        // navigations step and the history step.
        if (SessionManager.syncSetting and 1 > 0) {
            SyncManager.syncNavigations()
            // A null or cancelled job returns without finishSync, so LAST_SYNC_ACCOUNT keeps its
            // old value and the next non-forced call is not throttled by this run.
            SyncManager.pendingJob?.let {
                if (!it.isCancelled) {
                    // pad the step so it lasts at least 1500 ms
                    val elapsed = System.currentTimeMillis() - startTime
                    if (elapsed - startTime < 1500) {
                        delay(1500 - elapsed)
                    }
                } else {
                    SyncManager.syncingState.postValue(false)
                    return
                }
            } ?: run {
                SyncManager.syncingState.postValue(false)
                return
            }
            // The job is read again because it can be cancelled or cleared while delay is
            // suspended.
            val job = SyncManager.pendingJob
            if (job == null || job.isCancelled) {
                SyncManager.syncingState.postValue(false)
                return
            }
        }

        val historyStartTime = System.currentTimeMillis()
        if (SessionManager.syncSetting and 2 > 0) {
            SyncManager.syncHistoryItems()
            SyncManager.pendingJob?.let {
                if (!it.isCancelled) {
                    val elapsed = System.currentTimeMillis() - historyStartTime
                    if (elapsed - historyStartTime < 1500) {
                        delay(1500 - elapsed)
                    }
                } else {
                    SyncManager.syncingState.postValue(false)
                    return
                }
            } ?: run {
                SyncManager.syncingState.postValue(false)
                return
            }
            val job = SyncManager.pendingJob
            if (job == null || job.isCancelled) {
                SyncManager.syncingState.postValue(false)
                return
            }
        }

        // this step is measured from historyStartTime as well
        if (SessionManager.syncSetting and 4 > 0) {
            SyncManager.syncHistory()
            SyncManager.pendingJob?.let {
                if (!it.isCancelled) {
                    val elapsed = System.currentTimeMillis() - historyStartTime
                    if (elapsed - historyStartTime < 1500) {
                        delay(1500 - elapsed)
                    }
                } else {
                    SyncManager.syncingState.postValue(false)
                    return
                }
            } ?: run {
                SyncManager.syncingState.postValue(false)
                return
            }
            val job = SyncManager.pendingJob
            if (job == null || job.isCancelled) {
                SyncManager.syncingState.postValue(false)
                return
            }
        }

        val bookmarkStartTime = System.currentTimeMillis()
        if (SessionManager.syncSetting and 8 > 0) {
            SyncManager.syncBookmarks()
            SyncManager.pendingJob?.let {
                if (!it.isCancelled) {
                    val elapsed = System.currentTimeMillis() - bookmarkStartTime
                    if (elapsed - bookmarkStartTime < 1500) {
                        delay(1500 - elapsed)
                    }
                } else {
                    SyncManager.syncingState.postValue(false)
                    return
                }
            } ?: run {
                SyncManager.syncingState.postValue(false)
                return
            }
            val job = SyncManager.pendingJob
            if (job == null || job.isCancelled) {
                SyncManager.syncingState.postValue(false)
                return
            }

            // GlobalFlag is posted only after the bookmarks step ran and its job was still live.
            EventBus.get<GlobalFlag>(
                GlobalFlag::class.java.name
            ).post(GlobalFlag())
        }
        // Also reached when syncSetting has none of the four bits, which still counts as a
        // finished sync.
        finishSync()
    }
}

/**
 * MmkvStore.put takes the value first and the key second. The stored time becomes the base of the
 * three-hour check in syncAccount.
 */
private fun finishSync() {
    EventBus.get<BooleanSetting>(BooleanSetting::class.java.name)
        .post(BooleanSetting(true))

    MmkvStore.put(
        System.currentTimeMillis(),
        "LAST_SYNC_ACCOUNT"
    )
    SyncManager.syncingState.postValue(false)
    SyncManager.pendingJob = null
}
