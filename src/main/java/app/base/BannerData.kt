package app.base

/**
 * Base of the holders that group a view model's binding commands (the BindingState fields each
 * subclass declares) so a layout can bind them as one variable. The bindings that read the holder
 * as a plain BannerData bind its [state], [header], [command] or [action].
 */
open class BannerData {
    @JvmField
    var state: BindingState? = null

    @JvmField
    var header: BindingState? = null

    @JvmField
    var command: BindingState? = null

    @JvmField
    var action: BindingState? = null
}
