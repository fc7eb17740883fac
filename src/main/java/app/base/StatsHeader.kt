package app.base

/** The top bar of a screen bound as one variable: its [icon] closes the screen. */
class StatsHeader(viewModel: BaseViewModel) {
    @JvmField
    val icon = BindingState(0, { viewModel.navigateBack() })
}
