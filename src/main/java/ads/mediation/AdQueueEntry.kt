package ads.mediation

/** A step queued for ActivityLauncher.run, which runs the queued steps one after another. */
fun interface AdQueueEntry {
    suspend fun run()
}
