/*
 * Click handler whose $change picks one of two actions on a BackCallback: 0 passes the loading
 * state to its b and refreshes a results view model, and any other value calls its c.
 */
package app.news;

import android.view.View;

import app.core2.CallbackAdapter;

public final class ClickListener implements View.OnClickListener {
    public final int $change;
    public final BackCallback $receiver;

    public ClickListener(BackCallback backCallback, int i) {
        this.$change = i;
        this.$receiver = backCallback;
    }

    @Override
    public final void onClick(View v) {
        int i = this.$change;
        CallbackAdapter contract;
        if (i == 0) {
            this.$receiver.b(app.loadstate.LoadingState.INSTANCE);
            contract = this.$receiver.x;
            // The refresh is skipped when x is null, and the cast requires that adapter's target
            // to be a HistoryViewMoreActivity.
            if (contract != null) {
                ((ResultsViewModel) ((HistoryViewMoreActivity) contract.target).getViewModel()).refresh();
            }
            return;
        }
        this.$receiver.c();
    }
}
