package app.base

/**
 * Base of the holders that group a view model's binding commands (the BindingState fields each
 * subclass declares) so a layout can bind them as one variable.
 */
open class BannerData
