package app.math

import app.data.MultiRoleAdapter

/**
 * The prime field of PDF417 error correction (integers modulo [modulus], 929 there), whose
 * polynomials are MultiRoleAdapter's kind 14: [add] and [multiply] of two elements, and the zero
 * polynomial. Multiplication goes through exponent and logarithm tables of [generator].
 */
class GaloisField(private val modulus: Int, generator: Int) {
    private val expTable = IntArray(modulus)
    private val logTable = IntArray(modulus)

    /** The zero polynomial over this field. */
    val zero: MultiRoleAdapter

    init {
        var x = 1
        for (i in 0 until modulus) {
            expTable[i] = x
            x = (x * generator) % modulus
        }
        for (i in 0 until modulus - 1) {
            logTable[expTable[i]] = i
        }
        zero = MultiRoleAdapter(this, intArrayOf(0))
    }

    fun add(a: Int, b: Int): Int = (a + b) % modulus

    fun multiply(a: Int, b: Int): Int {
        if (a == 0 || b == 0) return 0
        return expTable[(logTable[a] + logTable[b]) % (modulus - 1)]
    }
}
