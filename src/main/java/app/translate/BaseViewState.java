package app.translate;

import app.base.BindingState;
import app.widget.ObservableValue;
import app.widget.SingleLiveEvent;

/**
 * Common state for the translate screens: loading value, one-shot events, and title and message
 * bindings.
 */
public abstract class BaseViewState {
    public final ObservableValue loading;
    public final SingleLiveEvent events;
    public final BindingState messageField;
    public final BindingState titleField;
    public String title;
    public String subtitle = "";
    public String message = "";

    public BaseViewState() {
        this.loading = new ObservableValue("");
        this.events = new SingleLiveEvent();
        // Both bindings use mode 1, with ViewStateAction kind 0 for title and kind 1 for message.
        this.titleField = new BindingState(1, new ViewStateAction(this, 0));
        this.messageField = new BindingState(1, new ViewStateAction(this, 1));
    }

    /** The message text ({@link #title}) under the name the translation code reads. */
    public String getLabel() {
        return title;
    }

    public void setLabel(String label) {
        this.title = label;
    }

    /** The language the message is translated into ({@link #message}) under the name the translation code reads. */
    public String getDescription() {
        return message;
    }

    public void setDescription(String description) {
        this.message = description;
    }

    /** The translation ({@link #loading}) under the name the translation code posts it by. */
    public ObservableValue getPrimaryLazy() {
        return loading;
    }

    /** The translation ({@link #loading}) under the name the read-aloud callbacks read. */
    public ObservableValue getText() {
        return loading;
    }

    /** The language of the translation ({@link #message}) under the name the read-aloud callbacks read. */
    public String getLang() {
        return message;
    }

    /** The read-aloud event ({@link #events}) under the name the translation code raises it by. */
    public SingleLiveEvent getSecondaryLazy() {
        return events;
    }
}
