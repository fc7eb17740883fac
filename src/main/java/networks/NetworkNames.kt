package networks

/** The names ad networks are reported under, by the network ids the mediation uses. */
object NetworkNames {
    /** The id itself for networks the mediation gives no name of their own. */
    @JvmStatic
    fun nameOf(id: Int): String = id.toString()
}
