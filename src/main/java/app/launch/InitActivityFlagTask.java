/*
 * Runs a permission-related InitActivity step chosen by kind, using the stored flag. Kind 0 starts
 * the main flow if the view model reports privacy pending. Otherwise it starts loading only when
 * notification permission is needed and flag is true. Every other kind calls
 * checkNotificationPermission(flag).
 */
package app.launch;

import com.tools.web.hi.browser.ui.init.InitActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InitActivityFlagTask implements Function0<Unit> {
	
	public final InitActivity activity;
	public final boolean flag;
	public final int kind;
	
	public InitActivityFlagTask(InitActivity activity, boolean flag, int kind){
		this.kind = kind;
		this.activity = activity;
		this.flag = flag;
	}
	
	
	@Override
	public final Unit invoke() {
		boolean flag = this.flag;
		InitActivity a = activity;
		switch(kind) {
			case 0:
				if(((LaunchRouter) a.getViewModel()).getPrivacyPending()) {
					((LaunchRouter) a.getViewModel()).startMainFlow(a);
				} else if(((LaunchRouter) a.getViewModel()).getNeedsNotifyPermission() && flag) {
					a.startLoading();
				}
				break;
			case 1:
				a.checkNotificationPermission(flag);
				break;
			default:
				a.checkNotificationPermission(flag);
		}
		return Unit.INSTANCE;
	}
	
}
