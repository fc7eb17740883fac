/*
 * Returns either a string or an action result for InitFirstActivity, chosen by kind, which is why
 * invoke returns Object. Kinds 0 and 1 give the title and cancel strings. Kinds 2 and 3 both log
 * HB_default_pg_show_skip and call showInsertAdThenMain. Any other kind calls requestDefaultApp,
 * and the actions return Unit.
 */
package app.launch;

import app.background.EventReporter;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.init.InitFirstActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InitFirstLabelSupplier implements Function0 {
	
	public final InitFirstActivity activity;
	public final int kind;
	
	public InitFirstLabelSupplier(InitFirstActivity activity, int kind){
		this.kind = kind;
		this.activity = activity;
	}
	
	
	@Override
	public final Object invoke() {
		InitFirstActivity a = activity;
		switch(kind) {
			case 0:
				return a.getString(R.string.txt_default_set_title);
			case 1:
				return a.getString(R.string.txt_cancel);
			case 2:
				EventReporter.trackEvent("HB_default_pg_show_skip", null);
				a.showInsertAdThenMain();
				return Unit.INSTANCE;
			case 3:
				EventReporter.trackEvent("HB_default_pg_show_skip", null);
				a.showInsertAdThenMain();
				return Unit.INSTANCE;
			default:
				a.requestDefaultApp();
				return Unit.INSTANCE;
		}
	}
	
}
