package app.callbacks

/** Told once an event is scheduled (null) or could not be (the error). */
fun interface ScheduleCallback {
    fun onSchedule(error: Exception?)
}
