package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.VideoPagerBinding;

/** Pull to refresh on a bound list: the list's presenter loads it again. */
public class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener {

    public final Object target;
    public final int kind;

    public RefreshCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        if (target instanceof VideoPagerBinding && ((VideoPagerBinding) target).mViewModel != null) {
            ((VideoPagerBinding) target).mViewModel.resetState(false);
        }
    }
}
