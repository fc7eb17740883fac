package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.ActivityPdfFileBinding;

/** The PDF file list screen's views: the refreshable list and the banner under it. */
public abstract class PdfListBinding extends G0.u_2 {
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView list;
    public final View bannerLine;
    public final FrameLayout bannerContainer;

    public PdfListBinding(View root, SwipeRefreshLayout swipeRefresh, RecyclerView list, View bannerLine, FrameLayout bannerContainer) {
        super(root, 1, null);
        this.swipeRefresh = swipeRefresh;
        this.list = list;
        this.bannerLine = bannerLine;
        this.bannerContainer = bannerContainer;
    }

    /** Inflates activity_pdf_file, the layout these views come from. */
    public static PdfListBinding inflate(LayoutInflater inflater) {
        return new ActivityPdfFileBinding(inflater.inflate(com.tools.web.hi.browser.R.layout.activity_pdf_file, null, false));
    }
}
