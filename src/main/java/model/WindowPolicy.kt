package model

/** The edge-to-edge policy the ad screens are built for. */
enum class WindowPolicy {
    WINDOW_DEFAULT,
    WINDOW_OPT_OUT_EDGE_TO_EDGE_ENFORCEMENT,
}
