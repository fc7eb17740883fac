// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which no registry serves: only the members
// this app calls. No ad ever fills, so no campaign is ever handed out.
package com.mbridge.msdk.out;

/** A native ad's content, as a native handler hands it out. */
public class Campaign {
}
