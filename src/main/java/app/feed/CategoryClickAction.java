/*
 * Click handler for seven file-category entries: index 0 opens the download screen, and every
 * other index opens a file category when storage access is present, or requests that access
 * instead. Each branch first looks up the host activity through the owner's parent, does nothing
 * when it is null, and returns Unit.
 */
package app.feed;

import app.base.BaseActivity;
import app.browser.ads.AppHelper;
import app.feedback.LazyProvider;
import app.util4.AppUtils;
import com.tools.web.hi.browser.ui.download.DownloadActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CategoryClickAction implements Function0 {
	/**
	 * Selects the branch in invoke: values 0 through 5 have their own case, and any other value,
	 * such as 6 from CategoryHolder, takes the default.
	 */
	public final int index;
	public final SettingsSectionViewModel owner;

	public CategoryClickAction(SettingsSectionViewModel browserViewModel, int i) {
		this.index = i;
		this.owner = browserViewModel;
	}

	@Override
	public final Object invoke() {
		Unit unit = Unit.INSTANCE;
		int i = this.index;
		SettingsSectionViewModel browserViewModel = this.owner;
		// The category number passed to openFileCategory does not follow the index: 1 opens 0, 2
		// opens 1, 3 opens 3, 4 opens 4, 5 opens 2 and the default opens 5, so for example index 5
		// opens category 2.
		switch (i) {
			case 0:
				BaseActivity host = browserViewModel.getParent().getHost();
				if (host != null) {
					DownloadActivity.start(host);
				}
				return unit;
			case 1:
				BaseActivity host2 = browserViewModel.getParent().getHost();
				if (host2 != null) {
					// Without storage access, this call only makes the request and opens nothing.
					// The request gets a PermissionResultAction, whose callback hides the owner's
					// parent, and a LazyProvider with its own number.
					if (!AppHelper.hasStorageAccess()) {
						AppHelper.requestStoragePermission(host2, new PermissionResultAction(browserViewModel, 5), new LazyProvider(6));
					} else {
						AppUtils.openFileCategory(host2, 0);
					}
				}
				return unit;
			case 2:
				BaseActivity host3 = browserViewModel.getParent().getHost();
				if (host3 != null) {
					if (!AppHelper.hasStorageAccess()) {
						AppHelper.requestStoragePermission(host3, new PermissionResultAction(browserViewModel, 1), new LazyProvider(8));
					} else {
						AppUtils.openFileCategory(host3, 1);
					}
				}
				return unit;
			case 3:
				BaseActivity host4 = browserViewModel.getParent().getHost();
				if (host4 != null) {
					if (!AppHelper.hasStorageAccess()) {
						AppHelper.requestStoragePermission(host4, new PermissionResultAction(browserViewModel, 3), new LazyProvider(10));
					} else {
						AppUtils.openFileCategory(host4, 3);
					}
				}
				return unit;
			case 4:
				BaseActivity host5 = browserViewModel.getParent().getHost();
				if (host5 != null) {
					if (!AppHelper.hasStorageAccess()) {
						AppHelper.requestStoragePermission(host5, new PermissionResultAction(browserViewModel, 0), new LazyProvider(7));
					} else {
						AppUtils.openFileCategory(host5, 4);
					}
				}
				return unit;
			case 5:
				BaseActivity host6 = browserViewModel.getParent().getHost();
				if (host6 != null) {
					if (!AppHelper.hasStorageAccess()) {
						AppHelper.requestStoragePermission(host6, new PermissionResultAction(browserViewModel, 2), new LazyProvider(9));
					} else {
						AppUtils.openFileCategory(host6, 2);
					}
				}
				return unit;
			default:
				BaseActivity host7 = browserViewModel.getParent().getHost();
				if (host7 != null) {
					if (!AppHelper.hasStorageAccess()) {
						AppHelper.requestStoragePermission(host7, new PermissionResultAction(browserViewModel, 4), new LazyProvider(11));
					} else {
						AppUtils.openFileCategory(host7, 5);
					}
				}
				return unit;
		}
	}
}
