package runtime

import java.io.Serializable

/** Base of a function object: it knows how many arguments it takes. */
abstract class FunctionImpl(private val arity: Int) : Serializable {
    fun getArity(): Int = arity

    override fun toString(): String = "function of $arity argument(s): ${javaClass.name}"
}
