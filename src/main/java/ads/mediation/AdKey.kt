/*
 * Identifies an ad by priority, source, type and id, so two keys match regardless of their mutable
 * price.
 */
package ads.mediation

import app.text.StringHelper

class AdKey(val priority: Int, val adSource: String, val adType: String, var price: Double, val adId: String) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is AdKey) return false
        // Price is left out of equals and hashCode, so changing it keeps a key's lookup in hashed
        // collections stable.
        if (this.adSource != other.adSource || this.adType != other.adType || this.priority != other.priority || this.adId != other.adId) return false
        return true
    }

    override fun hashCode(): Int = priority.plus(StringHelper.hashWithString(StringHelper.hashWithString(adSource.hashCode() * 31, 31, adType), 31, adId))
}
