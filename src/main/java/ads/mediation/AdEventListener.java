/*
 * Callback surface for one ad's lifecycle: load, price, bid and eCPM values, show, click, close
 * and error events, rewards, revenue, and a snapshot of the AdLoadResult.
 */
package ads.mediation;

public interface AdEventListener {

    void onLoaded();

    void onPrice(double price);

    void onStatus(int code);

    void onFailed(int code, String message);

    void onMessage(String message);

    void onAdEvent(String stage, int adPlatform, String message);

    void onAdHidden();

    void onBid(double price, int code);

    /**
     * RewardedAdEventForwarder calls this with 1 when a rewarded video completes.
     */
    void onReward(int amount);

    void onError(int code, String message, String detail);

    void onSource(String source);

    void onClosed(int code);

    void onShowError(int code, String message, String detail);

    void onProgress(int value);

    void onVideoEvent(String stage, int adPlatform, String message, boolean success);

    void onVideoResult(String stage, int adPlatform, String message, boolean success);

    void onNotice(int code, String message);

    void onAdClicked();

    void onRevenue(String source, String id, double value, int code);

    void onEcpm(double value);

    void onSnapshot(AdLoadResult snapshot);
}
