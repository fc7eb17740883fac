/*
 * Extends BannerData with one mutable BindingState reference, assigned after construction.
 */
package app.download4;

import app.base.BannerData;
import app.base.BindingState;

public final class BaseState extends BannerData {
   public BindingState flow;
}
