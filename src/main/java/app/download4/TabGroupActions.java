package app.download4;

import app.base.BannerData;
import app.base.BindingState;

/** The command a tab group's row runs when it is tapped, bound with the group. */
public final class TabGroupActions extends BannerData {
   public BindingState click;

   public TabGroupActions(BindingState click) {
      this.click = click;
   }
}
