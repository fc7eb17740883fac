/*
 * Polynomial arithmetic over a GaloisField for Reed-Solomon work. Each operation returns a new
 * GaloisPolynomial built through the constructor, which strips leading zeros, and relies on the
 * field's multiply, zero and one. Addition is a coefficient-wise XOR lined up at the lowest
 * degree.
 */
package app.reedsolomon

/**
 * A polynomial over a [GaloisField]; coefficients are held highest degree first, without
 * leading zeros (the zero polynomial is a single 0).
 */
class GaloisPolynomial(private val field: GaloisField, coefficients: IntArray) {
    private val coefficients: IntArray

    init {
        if (coefficients.isEmpty()) throw IllegalArgumentException()
        var first = 0
        // The loop stops one short of the end, so an all-zero input keeps a single 0: [0,0,0]
        // becomes [0].
        while (first < coefficients.size - 1 && coefficients[first] == 0) first++
        this.coefficients = coefficients.copyOfRange(first, coefficients.size)
    }

    fun degree(): Int = coefficients.size - 1

    fun isZero(): Boolean = coefficients[0] == 0

    /** The coefficient of x^degree. */
    fun coefficient(degree: Int): Int = coefficients[coefficients.size - 1 - degree]

    fun evaluateAt(a: Int): Int {
        if (a == 0) return coefficient(0)
        if (a == 1) {
            // At 1 every power is 1, so the value is the XOR of all coefficients.
            var result = 0
            for (c in coefficients) result = result xor c
            return result
        }
        // Horner's rule from the highest coefficient: for [1,2] at a=3, the result is
        // multiply(3,1) xor 2.
        var result = coefficients[0]
        for (i in 1 until coefficients.size) {
            result = field.multiply(a, result) xor coefficients[i]
        }
        return result
    }

    /** Sum and difference are the same in a field of characteristic 2. */
    fun addOrSubtract(other: GaloisPolynomial): GaloisPolynomial {
        if (isZero()) return other
        if (other.isZero()) return this
        var smaller = coefficients
        var larger = other.coefficients
        if (smaller.size > larger.size) {
            smaller = other.coefficients
            larger = coefficients
        }
        val sum = IntArray(larger.size)
        // diff lines up the shorter array with the low-degree end; the longer array's leading diff
        // terms are copied unchanged.
        val diff = larger.size - smaller.size
        System.arraycopy(larger, 0, sum, 0, diff)
        for (i in diff until larger.size) {
            sum[i] = smaller[i - diff] xor larger[i]
        }
        return GaloisPolynomial(field, sum)
    }

    fun times(other: GaloisPolynomial): GaloisPolynomial {
        if (isZero() || other.isZero()) return field.zero
        val a = coefficients
        val b = other.coefficients
        val product = IntArray(a.size + b.size - 1)
        for (i in a.indices) {
            for (j in b.indices) {
                // Terms of degree i and j add into index i+j, since XOR is field addition.
                product[i + j] = product[i + j] xor field.multiply(a[i], b[j])
            }
        }
        return GaloisPolynomial(field, product)
    }

    fun scale(scalar: Int): GaloisPolynomial {
        if (scalar == 0) return field.zero
        if (scalar == 1) return this
        return GaloisPolynomial(field, IntArray(coefficients.size) { field.multiply(coefficients[it], scalar) })
    }

    fun multiplyByMonomial(degree: Int, coefficient: Int): GaloisPolynomial {
        if (degree < 0) throw IllegalArgumentException()
        if (coefficient == 0) return field.zero
        // The trailing degree slots stay 0, which shifts every term up by degree.
        val product = IntArray(coefficients.size + degree)
        for (i in coefficients.indices) {
            product[i] = field.multiply(coefficients[i], coefficient)
        }
        return GaloisPolynomial(field, product)
    }

    override fun toString(): String = coefficients.joinToString(prefix = "[", postfix = "]")
}
