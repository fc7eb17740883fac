package app.provider

/** Creates the instance a component provides. */
fun interface InstanceProvider {
    fun createProvider(): Any
}
