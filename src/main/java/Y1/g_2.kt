package Y1

/**
 * One encoded subtitle sample of the subtitle extractor (media3 keeps its sample class private;
 * this is it under its shrunk name): its start time in microseconds ([a]) and its encoded cues ([b]).
 */
class g_2(@JvmField val a: Long, @JvmField val b: ByteArray)
