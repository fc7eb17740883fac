package a3

/** The two handlers a rewarded load keeps, of which one is set: [n] the plain one, [u] the bidding one. */
class m_2 {
    @JvmField
    var n: Any? = null
    @JvmField
    var u: Any? = null
}
