package config

/**
 * Hands out the ad SDK's start settings: [factory] builds a fresh [AdSettings] for each caller
 * (DatabaseQuery kind 20).
 */
object ConfigProvider {
    @JvmField
    val factory: () -> AdSettings = ::AdSettings
}
