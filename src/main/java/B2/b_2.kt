package B2

/** The observer that re-creates a saved state owner's listed classes: the app's own LifecycleObserverAdapter (kind 0). */
typealias b_2 = app.lifecycle.LifecycleObserverAdapter
