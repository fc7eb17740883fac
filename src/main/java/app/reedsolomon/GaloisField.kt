package app.reedsolomon

/**
 * The field GF(size) built from a primitive polynomial, with exp and log tables for fast
 * multiplication. generatorBase is the power of the generator that the code's roots start at.
 */
class GaloisField(primitive: Int, @JvmField val size: Int, @JvmField val generatorBase: Int) {
    @JvmField
    val expTable = IntArray(size)

    @JvmField
    val logTable = IntArray(size)

    @JvmField
    val zero: GaloisPolynomial

    @JvmField
    val one: GaloisPolynomial

    init {
        var x = 1
        for (i in 0 until size) {
            expTable[i] = x
            x = x shl 1
            if (x >= size) {
                x = (x xor primitive) and (size - 1)
            }
        }
        for (i in 0 until size - 1) {
            logTable[expTable[i]] = i
        }
        zero = GaloisPolynomial(this, intArrayOf(0))
        one = GaloisPolynomial(this, intArrayOf(1))
    }

    /** The polynomial coefficient * x^degree. */
    fun buildMonomial(degree: Int, coefficient: Int): GaloisPolynomial {
        if (degree < 0) throw IllegalArgumentException()
        if (coefficient == 0) return zero
        val coefficients = IntArray(degree + 1)
        coefficients[0] = coefficient
        return GaloisPolynomial(this, coefficients)
    }

    fun inverse(a: Int): Int {
        if (a == 0) throw ArithmeticException()
        return expTable[size - logTable[a] - 1]
    }

    fun multiply(a: Int, b: Int): Int {
        if (a == 0 || b == 0) return 0
        return expTable[(logTable[a] + logTable[b]) % (size - 1)]
    }

    companion object {
        /** The field of QR codes: x^8 + x^4 + x^3 + x^2 + 1. */
        @JvmField
        val QR_CODE_FIELD_256 = GaloisField(0x011D, 256, 0)
    }
}
