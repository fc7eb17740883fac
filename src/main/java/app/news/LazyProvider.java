/*
 * Deferred factory for a NewsActivity2 that picks what to build by kind: 0 and 1 create a
 * ContentAdapter or an ItemAdapter for the activity, 2 reads a boolean intent extra (false when
 * absent), and 3 and the default build FixedSpacing spacers.
 */
package app.news;

import android.content.res.Resources;

import kotlin.jvm.functions.Function0;

public final class LazyProvider implements Function0 {
	public final int kind;
	public final NewsActivity2 owner;

	public LazyProvider(NewsActivity2 newsActivity2, int kind) {
		this.kind = kind;
		this.owner = newsActivity2;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return new ContentAdapter(this.owner);
			case 1:
				return new ItemAdapter(this.owner);
			case 2:
				return this.owner.getIntent().getBooleanExtra("ikladijoiajawsdaaebkuc", false);
			case 3:
				// Converts 6 dp to pixels with the system density and adds 0.5 before truncating,
				// which rounds; at density 2.0 that is 6*2.0+0.5 = 12.5, giving 12 px.
				return new FixedSpacing((int) (6.0F * Resources.getSystem().getDisplayMetrics().density + 0.5F),
						this.owner.getColor(2131099789));
			default:
				// Same rounding for 60 dp: at density 3.0, 60*3.0+0.5 = 180.5 gives 180 px; every
				// kind above 3 lands here.
				return new FixedSpacing((int) (60.0F * Resources.getSystem().getDisplayMetrics().density + 0.5F),
						this.owner.getColor(2131099776));
		}
	}
}
