package app.launch;

public final class InitBackPressedCallback extends d.v_2 {
	
	public InitBackPressedCallback(boolean p) {
		super(p);
	}
	
	
	/**
	 * This is left empty, so calling it has no effect.
	 */
	@Override
	public final void b() {
	}
	
}
