/*
 * Extends BannerData with three mutable BindingState slots, each null until assigned.
 */
package app.launch;

import app.base.BannerData;
import app.base.BindingState;

public final class InitSlotsState extends BannerData {
	
	public BindingState slotOne;
	public BindingState slotTwo;
	public BindingState slotThree;
	
}
