package app.translate

import ui.binding.DataSource

/**
 * A callback over a data source; [kind] picks what [invoke] does. Kind 13 hands the source on, for
 * a lazy value that makes it on first use.
 */
class SourceCallback(@JvmField val source: DataSource?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = source
}
