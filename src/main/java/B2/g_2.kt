package B2

/** The owner of a saved state registry, under the name the shrinker gave it. */
typealias g_2 = androidx.savedstate.SavedStateRegistryOwner
