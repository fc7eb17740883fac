/*
 * Builds the binding states for a PDF list screen, each starting at 0 and carrying an action bound
 * to the same model; the kind codes, not the field names, decide what each one runs.
 */
package app.browser.task;

import app.base.BindingState;
import app.base.BindingState2;

public final class ActionStates {
  public final BindingState reloadState;
  public final BindingState cleanState;
  public final BindingState2 selectionState;
  public final BindingState shareState;
  public final BindingState deleteState;
  public final BindingState renameState;
  public final BindingState openState;

  public ActionStates(PdfListViewModel model) {
    super();
    // In ButtonAction, kinds 2 through 7 in turn clear the search query, reload after a storage
    // check, toggle search, refresh selection, share the selection and show the delete-selected
    // dialog.
    ButtonAction action = new ButtonAction(model, 2);
    this.reloadState = new BindingState(0, action);
    action = new ButtonAction(model, 3);
    this.cleanState = new BindingState(0, action);
    PdfFileListAction action2 = new PdfFileListAction(model, 4);
    this.selectionState = new BindingState2(0, action2);
    action = new ButtonAction(model, 4);
    this.shareState = new BindingState(0, action);
    action = new ButtonAction(model, 5);
    this.deleteState = new BindingState(0, action);
    action = new ButtonAction(model, 6);
    this.renameState = new BindingState(0, action);
    action = new ButtonAction(model, 7);
    this.openState = new BindingState(0, action);
  }
}
