package ads.mediation

import app.model.AdRequestInfo

/**
 * Tells whether a load's wait belongs to [request]: it matches a [JobHandle] made for the
 * request's placement (the handle's label is the placement id). 0 is the only [kind] callers make.
 */
class AdRequestWrapper(@JvmField val request: AdRequestInfo, @JvmField val kind: Int) : (Any?) -> Boolean {
    override fun invoke(handle: Any?): Boolean = (handle as? JobHandle)?.label == request.placementId
}
