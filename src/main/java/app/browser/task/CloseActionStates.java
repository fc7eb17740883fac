/*
 * Groups three binding states, each starting at 0, around one FileNameResolver: closeState uses
 * ClosingAction kind 0, which shares the temp file, deleteState uses kind 1, which disables the
 * resolver, and selectionState wraps an ActionLambda of kind 4.
 */
package app.browser.task;

import app.base.BindingState;
import app.base.BindingState2;
import app.news.ActionLambda;

public final class CloseActionStates {

  public final BindingState closeState;
  public final BindingState2 selectionState;
  public final BindingState deleteState;
  public CloseActionStates(FileNameResolver resolver) {
    super();
    ClosingAction action = new ClosingAction(resolver, 0);
    this.closeState = new BindingState(0, action);
    ActionLambda action2 = new ActionLambda(resolver, 4);
    this.selectionState = new BindingState2(0, action2);
    action = new ClosingAction(resolver, 1);
    this.deleteState = new BindingState(0, action);
  }
}
