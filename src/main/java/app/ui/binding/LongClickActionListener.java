package app.ui.binding;

import android.view.View;

import focus.ViewBindingAdapter;

/** Runs a row's long-click command; the long click is consumed when there is a command. */
public class LongClickActionListener implements View.OnLongClickListener {

    public final Object command;

    public LongClickActionListener(Object command) {
        this.command = command;
    }

    @Override
    public boolean onLongClick(View view) {
        if (command == null) {
            return false;
        }
        ViewBindingAdapter.run(command, view);
        return true;
    }
}
