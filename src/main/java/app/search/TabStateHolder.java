/*
 * Holds nine bindings for one tab: four BindingState2 and five BindingState. Each handler comes
 * from a lambda class that is shared and told apart by a kind number. Several handlers take both
 * the view model and this holder.
 */
package app.search;

import app.base.BannerData;
import app.base.BindingState;
import app.base.BindingState2;
import app.translate.SwitchLambda;

/**
 * Groups the tab bindings of one BrowserViewModel2; every binding starts at 0 with its own handler.
 */
public final class TabStateHolder extends BannerData {
    public final BindingState2 currentTab;
    public final BindingState history;
    public final BindingState loading;
    public final BindingState navigation;
    public final BindingState progress;
    public final BindingState selected;
    public final BindingState2 tabCount;
    public final BindingState2 tabFlow;
    public final BindingState2 tabList;

    public TabStateHolder(BrowserViewModel2 browserViewModel) {
        // Fields are created in this order, and handlers receive this before the later bindings
        // exist, so no handler may read those bindings while this constructor runs.
        this.tabCount = new BindingState2(0, new SwitchLambda(browserViewModel, 11));
        this.currentTab = new BindingState2(0, new MenuClickHandler(browserViewModel, this, 0));
        this.tabList = new BindingState2(0, new SwitchLambda(this, 12));
        // MenuClickAction kinds 0, 1 and 2 serve loading, progress and selected. MenuClickHandler
        // kinds 0 and 1 serve currentTab and tabFlow.
        this.loading = new BindingState(0, new MenuClickAction(browserViewModel, this, 0));
        this.tabFlow = new BindingState2(0, new MenuClickHandler(browserViewModel, this, 1));
        // ToolbarAction kinds 1 and 2 serve history and navigation, and get only the view model.
        this.history = new BindingState(0, new ToolbarAction(browserViewModel, 1));
        this.progress = new BindingState(0, new MenuClickAction(browserViewModel, this, 1));
        this.selected = new BindingState(0, new MenuClickAction(browserViewModel, this, 2));
        this.navigation = new BindingState(0, new ToolbarAction(browserViewModel, 2));
    }
}
