package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.web.hi.browser.R;

/** A list row that is one TextView (the news header and text rows). */
public final class TextRowBinding implements androidx.viewbinding.ViewBinding {
    public final TextView root;

    public TextRowBinding(TextView root) {
        this.root = root;
    }

    public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new TextRowBinding((TextView) inflater.inflate(R.layout.item_news_text_row, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
