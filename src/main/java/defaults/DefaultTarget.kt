package defaults

/** The target a callback gets when none is named (DeferredDeeplinkListener kind 17). */
enum class DefaultTarget {
    DEFAULT
}
