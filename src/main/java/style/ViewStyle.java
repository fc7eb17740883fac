package style;

import android.view.View;

/** What a click on a styled view does: the command given by the view model. */
public class ViewStyle implements View.OnClickListener {

    /** The command a click runs: a BindingState, a function or a listener. */
    public final Object command;

    public ViewStyle(Object command) {
        this.command = command;
    }

    @Override
    public void onClick(View view) {
        focus.ViewBindingAdapter.run(command, view);
    }
}
