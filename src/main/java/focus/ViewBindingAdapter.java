package focus;

import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import app.base.BindingState;
import app.base.BindingState2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Binding adapters for views: visibility from a flag and click actions from the commands that view
 * models hand to their layouts.
 */
public final class ViewBindingAdapter {

    /** How long a loaded feed stays fresh, in milliseconds. */
    public static final long refreshInterval = 30 * 60 * 1000L;

    private ViewBindingAdapter() {
    }

    /**
     * Shows the view when visible is true; else gives it the hidden visibility (GONE when null,
     * or INVISIBLE to keep its space).
     */
    public static void setVisible(View view, boolean visible, Integer hiddenVisibility) {
        view.setVisibility(visible ? View.VISIBLE : hiddenVisibility != null ? hiddenVisibility : View.GONE);
    }

    public static void bindVisibility(View view, boolean visible, Integer hiddenVisibility) {
        setVisible(view, visible, hiddenVisibility);
    }

    public static void setVisibility(View view, boolean visible, Integer hiddenVisibility) {
        setVisible(view, visible, hiddenVisibility);
    }

    /** Runs the command on a click; a null command clears the click listener. */
    public static void bindState(View view, Object unused, Object command) {
        setClick(view, command);
    }

    public static void applyState(View view, Object unused, Object command) {
        setClick(view, command);
    }

    public static void bindAction(View view, Object unused, Object command) {
        setClick(view, command);
    }

    public static void bindLayout(View view, Object unused, Object command) {
        setClick(view, command);
    }

    public static void setOnClick(View view, Object unused, Object command) {
        setClick(view, command);
    }

    public static void setAction(View view, Object unused, Object command) {
        setClick(view, command);
    }

    public static void setAction(View view, Object command) {
        setClick(view, command);
    }

    public static void setItemAction(View view, Object unused, Object command) {
        setClick(view, command);
    }

    public static void setClickAction(View view, Object command) {
        setClick(view, command);
    }

    public static void bindState2(View view, Object command) {
        setClick(view, command);
    }

    public static void bindImage(View view, Object command) {
        setClick(view, command);
    }

    public static void bindContainer(View view, Object command) {
        setClick(view, command);
    }

    public static void applyToggleState(View view, Object command) {
        setClick(view, command);
    }

    /** Sets the frame's background drawable; null leaves it as it is. */
    public static void setFrameBackground(FrameLayout frame, Integer drawableRes) {
        if (drawableRes != null) {
            frame.setBackgroundResource(drawableRes);
        }
    }

    static void setClick(View view, Object command) {
        if (command == null) {
            view.setOnClickListener(null);
            view.setClickable(false);
            return;
        }
        view.setOnClickListener(v -> run(command, v));
    }

    /** Runs a command: a one-argument command gets the clicked view. */
    @SuppressWarnings("unchecked")
    public static void run(Object command, View view) {
        if (command instanceof BindingState) {
            BindingState state = (BindingState) command;
            if (state.mode == 1) {
                state.execute(view instanceof Checkable ? ((Checkable) view).isChecked() : view.isSelected());
            } else {
                state.execute();
            }
        } else if (command instanceof BindingState2) {
            ((BindingState2) command).execute(view);
        } else if (command instanceof View.OnClickListener) {
            ((View.OnClickListener) command).onClick(view);
        } else if (command instanceof Function1) {
            ((Function1<Object, Object>) command).invoke(view);
        } else if (command instanceof Function0) {
            ((Function0<Object>) command).invoke();
        } else if (command instanceof Runnable) {
            ((Runnable) command).run();
        }
    }
}
