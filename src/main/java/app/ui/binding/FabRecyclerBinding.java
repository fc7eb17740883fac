package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingComponent;
import G0.u_2;
import callback.BannerCallback;

/**
 * Holds the views of a screen with a floating button, a list and an empty-state text. The
 * constructor stores them and passes sFlagFab to the base.
 */
public abstract class FabRecyclerBinding extends u_2 {
    public static final int           sFlagFab = 0;
    public final FloatingActionButton fab;
    public final BannerCallback         mCallback;
    /**
     * Holds the title bar binding passed as titleBarBinding despite its name; the BannerCallback
     * goes into mCallback.
     */
    public final TitleBarBinding          mListener;
    public final AppCompatImageView addImage;
    public final AppCompatImageView       closeImage;
    public final AppCompatTextView         emptyText;
    public final RecyclerView             recyclerView;
    /** The scroll-up button and the title bar's back and report buttons, under the names the screen reads. */
    public final FloatingActionButton fabUp;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivReport;
    /** The header's text between the back and report buttons: the day the news is for (UiActionHandler kind 4). */
    public final AppCompatTextView tvDate;
    /** The content area (the ConstraintLayout the layout keeps apart): its hidden text view holds a news text while its rows are built (UiActionHandler kind 4). */
    public final ContentLayout contentLayout;

    /** The views of the content area, under the names the screen reads. */
    public static final class ContentLayout {
        public final android.widget.TextView tvText;

        public ContentLayout(android.widget.TextView tvText) {
            this.tvText = tvText;
        }
    }

    public FabRecyclerBinding(DataBindingComponent dataBindingComponent, View view, FloatingActionButton floatingActionButton, BannerCallback eventListener, TitleBarBinding titleBarBinding, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, RecyclerView recyclerView, AppCompatTextView appCompatTextView) {
        super(view, sFlagFab, dataBindingComponent);
        this.fab = floatingActionButton;
        this.mCallback = eventListener;
        this.mListener = titleBarBinding;
        this.addImage = appCompatImageView;
        this.closeImage = appCompatImageView2;
        this.recyclerView = recyclerView;
        this.emptyText = appCompatTextView;
        this.fabUp = floatingActionButton;
        this.ivBack = appCompatImageView;
        this.ivReport = appCompatImageView2;
        this.tvDate = appCompatTextView;
        this.contentLayout = new ContentLayout(view.findViewById(com.tools.web.hi.browser.R.id.tvText));
    }

    /** Inflates activity_today_history_detail and binds it. */
    public static FabRecyclerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FabRecyclerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_today_history_detail, parent, attachToParent);
    }
}
