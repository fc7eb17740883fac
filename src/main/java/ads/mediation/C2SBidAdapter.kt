package ads.mediation

import android.content.Context
import com.tradplus.ads.base.adapter.TPBaseAdapter

/** A custom TradPlus adapter that bids on the client: it answers the SDK's token request. */
interface C2SBidAdapter {
    fun requestC2SToken(
        context: Context?,
        localExtras: Map<*, *>?,
        serverExtras: Map<*, *>?,
        listener: TPBaseAdapter.OnC2STokenListener?,
    )

    fun isAdReady(): Boolean
}
