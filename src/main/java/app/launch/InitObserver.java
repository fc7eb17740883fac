/*
 * Lifecycle observer that, on each change, starts the InitActivity view model's main flow unless
 * needsWelcomeFlow is true.
 */
package app.launch;

import androidx.lifecycle.Observer;

import app.data.ApplicationState;
import app.download.model.AdPlacement;
import app.download.model.NativePlacement;

import com.tools.web.hi.browser.app.BaseApplication;
import com.tools.web.hi.browser.ui.init.InitActivity;

public final class InitObserver implements Observer {
	
	public final InitActivity activity;
	public final int kind;
	
	public InitObserver(InitActivity activity, int kind){
		this.kind = kind;
		this.activity = activity;
	}
	
	
	@Override
	public final void onChanged(Object p) {
		InitActivity a = activity;
		switch(kind) {
			case 0: {
				// The casts only assert the value's type: NativePlacement for kind 0 and
				// AdPlacement otherwise. A value of any other type throws ClassCastException
				// before any routing happens.
				NativePlacement s = (NativePlacement) p;
				ApplicationState q = BaseApplication.appState;
				if(!a.needsWelcomeFlow()){
					((LaunchRouter) a.getViewModel()).startMainFlow(a);
				}
				break;
			}
			default: {
				AdPlacement s = (AdPlacement) p;
				if(!a.needsWelcomeFlow()){
					((LaunchRouter) a.getViewModel()).startMainFlow(a);
				}
			}
		}
	}
	
}
