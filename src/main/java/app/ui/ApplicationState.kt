package app.ui

import app.base.BannerData

/**
 * The web store page's header holder (WebStoreViewModel.getBannerData): the page binding binds its
 * [state] to the header logo. Nothing in the page sets a logo command, so the logo takes no click.
 */
class ApplicationState : BannerData()
