package ads.mediation

/** Where an ad session stands: not asked yet, loading, loaded, or failed. */
enum class AdState {
    OM_NONE,
    OM_PENDING,
    OM_SUCCESS,
    OM_FAILED,
}
