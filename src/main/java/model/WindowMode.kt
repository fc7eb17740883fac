package model

/** Whether an activity showing ads takes part in the platform's edge-to-edge enforcement. */
enum class WindowMode {
    WINDOW_DEFAULT,
    WINDOW_OPT_OUT_EDGE_TO_EDGE_ENFORCEMENT,
}
