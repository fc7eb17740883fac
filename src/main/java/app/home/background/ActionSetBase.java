package app.home.background;

import app.base.BannerData;

/**
 * 功能描述：空的操作集合
 *
 */
public final class ActionSetBase extends BannerData {
}
