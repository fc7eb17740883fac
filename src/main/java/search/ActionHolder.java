/*
 * Holds the binding states for search-bar actions on one SearchViewModel. clickWrapper runs
 * ClickAction branch 0, which passes an empty string to k on the query text. micWrapper runs the
 * voice-input branch. The BindingState2 and the other wrapper fields start null here.
 */
package search;

import app.base.BannerData;
import app.base.BindingState;
import app.base.BindingState2;

public final class ActionHolder extends BannerData {
    public final BindingState clickWrapper;
    public BindingState2 firstAction;
    public BindingState firstWrapper;
    public BindingState2 fourthAction;
    public final BindingState micWrapper;
    public BindingState2 secondAction;
    public BindingState secondWrapper;
    public BindingState2 thirdAction;

    public ActionHolder(SearchViewModel searchViewModel) {
        this.clickWrapper = new BindingState(0, new ClickAction(searchViewModel, 0));
        this.micWrapper = new BindingState(0, new ClickAction(searchViewModel, 1));
    }
}
