package Ja

/** Told when what it watches is closed (app code under a shrunk name). */
interface j {
    fun onClose()
}
