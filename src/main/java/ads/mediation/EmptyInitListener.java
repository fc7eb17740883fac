/*
 * InitListener whose success and failure callbacks both do nothing.
 */
package ads.mediation;

public final class EmptyInitListener implements InitListener {

    @Override // ads.mediation.InitListener
    public void onInitFailed(String reason) {
    }

    @Override // ads.mediation.InitListener
    public void onInitSuccess() {
    }
}
