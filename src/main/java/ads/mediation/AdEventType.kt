package ads.mediation

/** The groups of ad analytics events that remote config can switch off one by one. */
enum class AdEventType {
    EVENT_A,
    EVENT_B,
    EVENT_C,
    EVENT_D,
    EVENT_E,
    EVENT_F,
    EVENT_G,
}
