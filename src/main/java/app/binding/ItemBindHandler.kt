package app.binding

import me.tatarka.bindingcollectionadapter2.OnItemBind

/** Picks the layout and variable each item of a bound list is shown with. */
typealias ItemBindHandler = OnItemBind<Any?>
