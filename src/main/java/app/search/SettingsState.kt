/*
 * Builds twelve BindingState rows when constructed, each pairing 0 with a MenuActionRunnable on
 * the same view model and its own index, so a row runs whichever menu action that index selects.
 */
package app.search

import app.base.BindingState

/**
 * The row actions of the page menu, one a row, in the order of the menu's actions
 * ([MenuActionRunnable] 0 to 11).
 */
class SettingsState(viewModel: BrowserViewModel) {
    /**
     * Each field's name and the index it passes must stay paired, since changing one alone makes
     * that row run another row's action.
     */
    @JvmField val clear = BindingState(0, MenuActionRunnable(viewModel, 0))
    @JvmField val notification = BindingState(0, MenuActionRunnable(viewModel, 1))
    @JvmField val privacy = BindingState(0, MenuActionRunnable(viewModel, 2))
    @JvmField val about = BindingState(0, MenuActionRunnable(viewModel, 3))
    @JvmField val help = BindingState(0, MenuActionRunnable(viewModel, 4))
    @JvmField val feedback = BindingState(0, MenuActionRunnable(viewModel, 5))
    @JvmField val rate = BindingState(0, MenuActionRunnable(viewModel, 6))
    @JvmField val update = BindingState(0, MenuActionRunnable(viewModel, 7))
    @JvmField val theme = BindingState(0, MenuActionRunnable(viewModel, 8))
    @JvmField val share = BindingState(0, MenuActionRunnable(viewModel, 9))
    @JvmField val account = BindingState(0, MenuActionRunnable(viewModel, 10))
    @JvmField val language = BindingState(0, MenuActionRunnable(viewModel, 11))
}
