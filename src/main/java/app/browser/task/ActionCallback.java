/*
 * A Function0 bound to one PdfFileItem, whose kind picks the action on invoke: 1 asks the parent
 * model for a rename dialog, 0 handles a tap, and any other value asks for a delete dialog. Every
 * branch returns Unit.INSTANCE.
 */
package app.browser.task;

import android.content.Intent;

import com.tools.web.hi.browser.ui.pdf.PdfReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
  public final int kind;
  public final PdfFileItem host;

  public ActionCallback(PdfFileItem host, int kind) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final Object invoke() {
    switch (this.kind){
      case 1:
        PdfFileItem renameItem = host;
        renameItem.parent.showRenameDialog(renameItem.entity);
        return Unit.INSTANCE;
      default:
        PdfFileItem deleteItem = host;
        deleteItem.parent.showDeleteDialog(deleteItem.entity);
        return  Unit.INSTANCE;
      case 0:
        PdfFileItem item = host;
        // In selection mode a tap flips checkedState and then refreshes the list; otherwise it
        // opens PdfReaderActivity with the file path under the extra key "pdfPath".
        if((Boolean)item.selectedState.get()){
          PdfListViewModel parent = item.parent;
          item.checkedState.set(!(Boolean)item.checkedState.get());
          parent.updateItemList();
        }else{
          Intent intent = new Intent();
          intent.putExtra("pdfPath", item.entity.getPath());
          item.parent.startActivity(PdfReaderActivity.class, intent, null, null);
        }
        return Unit.INSTANCE;
    }
  }

}
