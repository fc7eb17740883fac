/*
 * Waits one second, stores whether the network is available, then either checks the timestamp and
 * refreshes from the network or shows the no-network state.
 */
package app.news

import app.browser.ads.AppHelper
import kotlinx.coroutines.delay

/**
 * 延时 1000 毫秒检测网络是否可用, 将结果保存到 networkAvailable 变量上
 *
 */
internal suspend fun NewsCategoryFragment.ConnectivityCheckJob() {

    delay(1000)

    networkAvailable = AppHelper.isNetworkAvailable(requireContext())

    if (networkAvailable) {

        createViewModel().checkTimestamp()

        refreshFromNetwork()

    } else {

        showState(ViewState.NO_NETWORK)

    }

}
