package ads.mediation;

/** Where the initialisation of an ad network stands. */
public enum InitState {
    NONE,
    INITIALIZING,
    SUCCEED,
    FAILED
}
