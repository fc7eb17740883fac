package cameraconfig

/** Builds a use-case configuration from the options set on it. */
interface ConfigBuilder {
    fun getOptions(): WritableConfig

    fun createDataSource(): UseConfig
}
