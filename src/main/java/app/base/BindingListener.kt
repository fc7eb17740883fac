package app.base

/** A bound command under the name the home tab sets its page reload by (onBindListener). */
typealias BindingListener = BindingState
