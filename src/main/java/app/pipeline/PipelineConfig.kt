package app.pipeline

/** Given the payload a load returned, or null when there was none. */
fun interface PipelineConfig {
    fun onResult(payload: String?)
}
