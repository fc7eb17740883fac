package remoteconfig

/** A store of remote configs: [cached] is the one it holds, or null. */
fun interface ConfigSource {
    fun cached(): RemoteConfigSnapshot?
}
