/*
 * Click listener whose behaviour is fixed by kind: kind 0 does nothing, and any other value sets
 * MediationController.enabled and then calls MediationController.show with argument 4.
 */
package app.download;

import android.view.View;

import ads.mediation.MediationController;

public final class BrowserClickListener implements View.OnClickListener {
    // Kind 0 ignores the click; any other kind triggers the mediation controller.
    public final int kind;

    public BrowserClickListener(int i) {
        this.kind = i;
    }

    private final void ignoreClick(View view) {
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                break;
            default:
                // The flag is set before show runs, so show already sees it enabled.
                MediationController.enabled = true;
                MediationController.show(4);
                break;
        }
    }
}
