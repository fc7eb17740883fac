// Stand-in for the OpenMediation SDK (com.openmediation.sdk), which no registry serves: only the members this app calls.
package com.openmediation.sdk.api.listener;

/** Told when a rendered ad shows or fails to show. */
public interface OMAdRenderShowListener {
    void onAdShowed();
    void onAdShowFailed(String error);
}
