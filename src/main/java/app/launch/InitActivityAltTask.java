/*
 * Defers one InitActivity launch step as a no-argument function that may call the view model's
 * startMainFlow. Kind 0 goes straight on when needsWelcomeFlow is true. Kind 1 waits for no
 * pending ad with adNotReady false. Other kinds always proceed.
 */
package app.launch;

import com.tools.web.hi.browser.ui.init.InitActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InitActivityAltTask implements Function0 {
	
	public final InitActivity activity;
	public final int kind;
	
	public InitActivityAltTask(InitActivity activity, int kind){
		this.kind = kind;
		this.activity = activity;
	}
	
	
	@Override
	public final Object invoke() {
		InitActivity a = activity;
		switch(kind) {
			case 0: {
				if(a.needsWelcomeFlow()) {
					a.setAdPending(false);
					a.adNotReady = false;
					((LaunchRouter) a.getViewModel()).startMainFlow(a);
				} else if(!a.isAdPending()) {
					if(!a.adNotReady) {
						((LaunchRouter) a.getViewModel()).startMainFlow(a);
					}
				}
				break;
			}
			case 1:
				if(!a.isAdPending()){
					if(!a.adNotReady) {
						((LaunchRouter) a.getViewModel()).startMainFlow(a);
					}
				}
				break;
			default:
				// Both ad flags are cleared first, so no ad gate is still set when the main flow
				// starts.
				a.setAdPending(false);
				a.adNotReady = false;
				((LaunchRouter) a.getViewModel()).startMainFlow(a);
		}
		return Unit.INSTANCE;
	}
	
}
