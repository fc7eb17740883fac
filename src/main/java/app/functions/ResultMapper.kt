package app.functions

/** Maps the result of combined tasks; kind picks the mapping (14 hands the results on as they are). */
class ResultMapper(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = input
}
