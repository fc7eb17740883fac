package app.effects

import app.camera.FrameProcessor

/** Runs the effects of [delegate] on frames. */
class EffectRunner(@JvmField val delegate: FrameProcessor)
