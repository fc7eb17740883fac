package config

/** Settings the app gives the ad SDK when it starts. */
class AdSettings
