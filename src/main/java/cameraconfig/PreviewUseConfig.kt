package cameraconfig

/** The configuration of a preview use case. */
class PreviewUseConfig(@JvmField val options: OptionsSnapshot) : UseConfig
