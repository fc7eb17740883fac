package app.ads

/** Why an ad session ended: [INTERNAL] when the SDK itself ended it (after a failure). */
enum class CloseReason {
    INTERNAL,
}
