package functions

import itemevents.EventAdapter

/** Handles an event on a list row: the adapter, the row's position and its item. */
typealias ItemHandler = (EventAdapter, Int, Any?) -> Unit
