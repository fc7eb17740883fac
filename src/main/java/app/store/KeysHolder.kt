package app.store

/** Custom keys of a session, read and written under this holder's lock. */
class KeysHolder {
    @JvmField val keys = HashMap<String, String>()
}
