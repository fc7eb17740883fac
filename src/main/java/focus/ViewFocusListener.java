/*
 * Keeps the soft keyboard in step with focus: it shows the keyboard for the stored view on focus
 * gain and hides it on loss. Then it calls notifyFocusChanged on the SwitchAdapter when one is
 * given.
 */
package focus;

import android.view.View;

import ads.mediation.SwitchAdapter;

public final class ViewFocusListener implements View.OnFocusChangeListener {
	
	public final View view;
	public final SwitchAdapter callback;
	
	public ViewFocusListener(View view, SwitchAdapter callback){
		this.view = view;
		this.callback = callback;
	}
	
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// Uses the view from the constructor, not the one the event reports.
		View w = view;
		if(hasFocus) com.blankj.utilcode.util.KeyboardUtils.showSoftInput(w);
		else com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(w);
		
		SwitchAdapter cb = callback;
		if(cb != null) cb.notifyFocusChanged();
	}
	
}
