/*
 * Callback for the storage permission request made by CategoryClickAction: whatever its index, it
 * hides the owner's parent and returns Unit.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionResultAction implements Function1 {
	public final int index;
	public final SettingsSectionViewModel owner;

	public PermissionResultAction(SettingsSectionViewModel browserViewModel, int i) {
		this.index = i;
		this.owner = browserViewModel;
	}

	@Override
	public final Object invoke(Object obj) {
		int i = this.index;
		Unit unit = Unit.INSTANCE;
		((Boolean) obj).booleanValue();
		switch (i) {
			case 0:
				this.owner.getParent().setVisible(false);
				return unit;
			case 1:
				this.owner.getParent().setVisible(false);
				return unit;
			case 2:
				this.owner.getParent().setVisible(false);
				return unit;
			case 3:
				this.owner.getParent().setVisible(false);
				return unit;
			case 4:
				this.owner.getParent().setVisible(false);
				return unit;
			default:
				this.owner.getParent().setVisible(false);
				return unit;
		}
	}
}
