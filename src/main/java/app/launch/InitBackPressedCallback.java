/*
 * Back-press callback with an empty handler, so while it is enabled it swallows back presses.
 */
package app.launch;

public final class InitBackPressedCallback extends androidx.activity.OnBackPressedCallback {
	
	public InitBackPressedCallback(boolean p) {
		super(p);
	}
	
	
	@Override
	public final void handleOnBackPressed() {
	}
	
}
