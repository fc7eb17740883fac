package app.ai

import app.base.BindingState

/**
 * The AI center's entries, one [NavigationAction] each, by section as the screen lays them out:
 * tab one PDF (scan, file list), tab two horoscope (tarot, zodiac), tab three writing (scenes 30
 * to 33) and tab four translate (camera, chat, the two text screens).
 */
class StatsLabels(viewModel: AiCenterViewModel) {
    @JvmField val tabOneFirst = BindingState(0, NavigationAction(viewModel, 10))
    @JvmField val tabOneSecond = BindingState(0, NavigationAction(viewModel, 11))
    @JvmField val tabTwoFirst = BindingState(0, NavigationAction(viewModel, 8))
    @JvmField val tabTwoSecond = BindingState(0, NavigationAction(viewModel, 9))
    @JvmField val tabThreeFirst = BindingState(0, NavigationAction(viewModel, 1))
    @JvmField val tabThreeSecond = BindingState(0, NavigationAction(viewModel, 2))
    @JvmField val tabThreeThird = BindingState(0, NavigationAction(viewModel, 3))
    @JvmField val tabThreeFourth = BindingState(0, NavigationAction(viewModel, 4))
    @JvmField val tabFourFirst = BindingState(0, NavigationAction(viewModel, 0))
    @JvmField val tabFourSecond = BindingState(0, NavigationAction(viewModel, 5))
    @JvmField val tabFourThird = BindingState(0, NavigationAction(viewModel, 6))
    @JvmField val tabFourFourth = BindingState(0, NavigationAction(viewModel, 7))
}
