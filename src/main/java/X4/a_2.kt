package X4

/**
 * Told when one of a tap target's animations ends (the tap-target library keeps its own end
 * listener package-private; this is it under its shrunk name).
 */
interface a_2 {
    fun v()
}
