package app.data

/** A row of the `report` table, read back under this name by the pending-rows query. */
typealias BaseBinding = ScheduledItem
