package app.promo

import app.base.BaseViewModel

/**
 * A promoted entry's click target (ActionRunner kind 15): [link] opens first, then
 * [fallbackLink], and without either the store page of this app opens, in the host activity.
 */
class AdEntry(
    val link: String?,
    val fallbackLink: String?,
) : BaseViewModel()
