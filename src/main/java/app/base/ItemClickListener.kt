package app.base

/**
 * The screen-side hooks a view model carries: the action the hosting screen runs on back, which
 * layouts bind as the holder's [state].
 */
class ItemClickListener : BannerData() {
    var backAction: BindingState?
        get() = state
        set(value) {
            state = value
        }
}
