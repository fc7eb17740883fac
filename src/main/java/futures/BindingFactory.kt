package futures

/** Makes the object that stands for the result of [source]. */
interface BindingFactory {
    fun createBinding(source: ResultSource): Any
}
