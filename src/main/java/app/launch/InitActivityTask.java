/*
 * Wraps an InitActivity step as a no-argument function chosen by kind. Kind 0 starts the main flow
 * unless an ad is pending. Kind 1 clears the ad flags and forces it when needsWelcomeFlow is true,
 * and otherwise needs no pending ad and adNotReady false. Other kinds run animateProgressToEnd.
 */
package app.launch;

import com.tools.web.hi.browser.ui.init.InitActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InitActivityTask implements Function0<Unit> {
	
	public final InitActivity activity;
	public final int kind;
	
	public InitActivityTask(InitActivity activity, int kind){
		this.kind = kind;
		this.activity = activity;
	}
	
	
	@Override
	public final Unit invoke() {
		InitActivity a = activity;
		switch(kind) {
			case 0:
				if(!a.isAdPending()){
					((LaunchRouter) a.getViewModel()).startMainFlow(a);
				}
				break;
			case 1: {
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
			case 2:
				a.animateProgressToEnd();
				break;
			default:
				a.animateProgressToEnd();
		}
		return Unit.INSTANCE;
	}
	
}
