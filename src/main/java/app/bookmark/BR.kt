package app.bookmark

/**
 * Binding variable ids of the bookmark rows, the ids of app.binding.BindingVariables: a row's
 * view model is variable 1 (named "viewModel" in the layouts).
 */
object BR {
    const val _all = 0
    const val vm = 1
}
