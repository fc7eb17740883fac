package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import core.BindingComponent;
import core.LayoutBinding;
import app.rating.PolicyViewModel;
import state.DataCollectionState;

/**
 * Base for a comment row: name, divider, time, like count and reply views, plus the included
 * commentItem binding.
 */
public abstract class CommentBindingBase extends LayoutBinding {

    public static final int DEFAULT_FLAGS = 0;
    /**
     * The only field not set by the constructor. It stays null until assigned.
     */
    public PolicyViewModel commentViewModel;
    public final AppCompatTextView nameView;
    public final View divider;
    public final TextView timeView;
    public final AppCompatTextView likeCountView;
    public final TextView replyView;
    public final DataCollectionState commentItem;

    public CommentBindingBase(BindingComponent component, View parent, AppCompatTextView nameView, View divider, TextView timeView, AppCompatTextView likeCountView, TextView replyView, DataCollectionState commentItem) {
        super(parent, 3, component);

        this.nameView = nameView;
        this.divider = divider;
        this.timeView = timeView;
        this.likeCountView = likeCountView;
        this.replyView = replyView;
        this.commentItem = commentItem;
    }

    /** The about screen's names for the first and fifth views (constructor order follows the names). */
    public final AppCompatTextView getAdDevider() {
        return nameView;
    }

    public final TextView getTvUpdate() {
        return replyView;
    }

    /** Inflates activity_about and binds it. */
    public static CommentBindingBase inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommentBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_about, parent, attachToParent);
    }
}
