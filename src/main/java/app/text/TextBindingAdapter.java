package app.text;

import android.util.Log;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Binding adapters for text: sets a view's text from a bound value, reads it back, and tells a
 * listener when the user changes it.
 */
public final class TextBindingAdapter {

    private static final String TAG = "TextBinding";

    private static final Set<Class<?>> registered = Collections.synchronizedSet(new LinkedHashSet<>());

    private TextBindingAdapter() {
    }

    /** Sets the text; a value that is not text is shown as its string, null as empty. */
    public static void setText(TextView view, Object value) {
        CharSequence text = value == null || value instanceof CharSequence ? (CharSequence) value : String.valueOf(value);
        TextViewBindingAdapter.setText(view, text);
    }

    /** The view's text as a string. */
    public static String textOf(TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    public static String getText(TextView view) {
        return textOf(view);
    }

    /** Tells the listener after each change the user makes to the text. */
    public static void setTextListener(TextView view, InverseBindingListener listener) {
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, listener);
    }

    public static void setTextChangeListener(TextView view, InverseBindingListener listener) {
        setTextListener(view, listener);
    }

    public static void setSwitchAdapter(TextView view, InverseBindingListener listener) {
        setTextListener(view, listener);
    }

    /** Notes that a component passed through a traced step. */
    public static void trace(Object source) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, String.valueOf(source));
        }
    }

    /** Records a screen class that binds text through these adapters. */
    public static void register(Class<?> screen) {
        registered.add(screen);
    }
}
