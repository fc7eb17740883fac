/*
 * A Function0 whose kind selects one action on a PdfListViewModel; kinds 0 and 1 return the result
 * of a static model helper, the others act on the model and return Unit.INSTANCE, and any kind
 * outside 0 to 7 runs onResumeCheck.
 */
package app.browser.task;

import app.base.BaseActivity;
import app.browser.ads.AppHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ButtonAction implements Function0 {
  public final int kind;
  public final PdfListViewModel host;

  public ButtonAction(PdfListViewModel host, int kind) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final Object invoke() {
    switch(kind){
      case 0:
        return PdfListViewModel.onReloadRequested(this.host);
      case 1:
        return PdfListViewModel.onClearSearch(this.host);
      case 2:
        this.host.searchQuery.set("");
        return Unit.INSTANCE;
      case 3: {
        PdfListViewModel model = this.host;
        // With no host activity nothing happens. Without storage access it requests permission,
        // passing PdfFileListAction kind 5 and ButtonAction kind 8, which falls to the default
        // branch; with access it runs onResumeCheck and then loadPdfs(false).
        BaseActivity activity = model.getHostActivity();
        if (activity == null) {
          return Unit.INSTANCE;
        }
        boolean hasAccess = AppHelper.hasStorageAccess();
        if (!hasAccess) {
          AppHelper.requestStoragePermission(activity, new PdfFileListAction(model, 5), new ButtonAction(model, 8));
        } else {
          PdfListViewModel.onResumeCheck(model);
          model.loadPdfs(false);
        }
        return Unit.INSTANCE;
      }
      case 4: {
        PdfListViewModel model = this.host;
        // Each invoke flips searchActive.
        boolean searchActive = ((Boolean)model.searchActive.get()).booleanValue();
        model.searchActive.set(!searchActive);
        return Unit.INSTANCE;
      }
      case 5:
        this.host.refreshSelectionState();
        return Unit.INSTANCE;
      case 6:
        this.host.shareSelected();
        return Unit.INSTANCE;
      case 7:
        this.host.showDeleteSelectedDialog();
        return Unit.INSTANCE;
      default:
        PdfListViewModel.onResumeCheck(this.host);
        return Unit.INSTANCE;
    }
  }
}
