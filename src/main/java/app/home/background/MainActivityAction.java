package app.home.background;

import app.web.DownloadGuideHelper;

import com.tools.web.hi.browser.ui.home.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainActivityAction implements Function0 {
    public final int id;
    public final MainActivity activity;
    public MainActivityAction(MainActivity mainActivity, int i) {
        this.id = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        // id 0 returns a new DownloadGuideHelper instead of Unit. id 1 switches to the SHORT tab.
        // Any other id dismisses the download guide dialog of the view state.
        switch (this.id) {
            case 0:
                DownloadGuideHelper downloadGuideHelper = new DownloadGuideHelper(mainActivity);
                return downloadGuideHelper;
            case 1:
                // getClass() throws NullPointerException early if the activity is null.
                mainActivity.getClass();
                mainActivity.switchTab(MainTab.SHORT);
                return Unit.INSTANCE;
            default:
                mainActivity.getViewState().dismissDialog();
                return Unit.INSTANCE;
        }
    }

}
