// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tp.vast;

/** A video ad's settings: where its media lies. */
public class VastVideoConfig {
    public String networkMediaFileUrl;
}
