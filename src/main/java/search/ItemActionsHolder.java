/*
 * Wraps an ActionDispatcher, built for one SuggestionItem with selector 15, in a BindingState with
 * 0.
 */
package search;

import app.base.BannerData;
import app.base.BindingState;

import app.feed.ActionDispatcher;

public final class ItemActionsHolder extends BannerData {
    public final BindingState actionWrapper;

    public ItemActionsHolder(SuggestionItem suggestionItem) {
        this.actionWrapper = new BindingState(0, new ActionDispatcher(suggestionItem, 15));
    }
}
