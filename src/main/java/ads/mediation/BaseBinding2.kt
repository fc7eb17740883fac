package ads.mediation

/** Reports the prices ad units paid, for the next price estimates (AdRegistry.updatePrice). */
class BaseBinding2 {
    /** When the last price was reported (ms). */
    @JvmField var reportedAt = 0L

    /** Records that [unitId]'s ad paid [price] at [time] (ms); a null unit records nothing. */
    suspend fun reportPrice(unitId: String?, price: Double, time: Long): Any? {
        if (unitId != null) {
            AdRegistry.updatePrice(AdRegistry.INSTANCE, unitId, null, price, 0)
            reportedAt = time
        }
        return Unit
    }
}
