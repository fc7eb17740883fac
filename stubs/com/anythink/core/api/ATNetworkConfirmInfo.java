// Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: only the members this app
// calls. No ad ever fills: a load reports a failure to its listener.
package com.anythink.core.api;

/** What a network asks to confirm before a download. */
public class ATNetworkConfirmInfo {}
