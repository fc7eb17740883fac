/*
 * Concrete BaseViewModel with no members of its own.
 */
package app.base

class DefaultViewModel : BaseViewModel()
