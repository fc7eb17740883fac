package bridge

import ads.mediation.AbstractAdSession

/** What a banner session hands its network adapter: the session that the adapter's reports go to. */
class BannerCallback {
    @JvmField var session: AbstractAdSession? = null
}
