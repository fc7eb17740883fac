/*
 * Empty final subclass of BannerData that adds no fields or behaviour.
 */
package app.bookmark;

import app.base.BannerData;

public final class BaseFolderState extends BannerData {
}
