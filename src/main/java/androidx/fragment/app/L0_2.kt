package androidx.fragment.app

/**
 * The state a fragment's view is left in by a transition (the fragment library keeps its own such
 * state internal; this is it under its shrunk name).
 */
enum class L0_2 {
    REMOVED,
    VISIBLE,
    GONE,
    INVISIBLE,
}
