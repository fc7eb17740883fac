package app.processing

import app.camera.FrameProcessor

/** Runs the processor [delegate] on frames. */
class ProcessorRunner(@JvmField val delegate: FrameProcessor)
