package app.browser.ads

import app.data.remote.AttributionData
import app.data.remote.RequestHelper
import app.util.ScopeLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class SearchConfigSyncJob {

    suspend operator fun invoke(scope: CoroutineScope) {
        val helloLink = MimeTypes.getString("ilhufdfasgzvvaefr", "") ?: ""
        val channel = MimeTypes.getString("gilhudfgzhjpivvaefr", "") ?: ""
        val afLink = MimeTypes.getString("ilhludfgzlkvvaefr", "") ?: ""
        val campaign = MimeTypes.getString("hrdghhilhudfgzvsdfvaefr", "") ?: ""
        val afChannel = MimeTypes.getString("ildfffhudfgzvdgvaefra", "") ?: ""
        ScopeLogger.log(scope)
        // Skip the request when none of the stored values are set.
        if (helloLink.isEmpty() && channel.isEmpty() && campaign.isEmpty() && afLink.isEmpty()) {
            ScopeLogger.log(scope)
            return
        }
        try {
            val productData = AttributionData().apply {
                this.helloLink = helloLink
                this.channel = channel
                this.afLink = afLink
                this.campaign = campaign
                this.afChannel = afChannel
            }
            // Errors emitted by the flow are dropped by catch. Exceptions other than cancellation
            // thrown while building the request or collecting are caught below and only logged.
            RequestHelper.getService().analyzeHelloLink(productData)
                .flowOn(Dispatchers.IO)
                .catch { }
                .collect(SyncResultCollector(helloLink, afLink, campaign, scope, 0))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ScopeLogger.log(scope)
        }
    }
}
