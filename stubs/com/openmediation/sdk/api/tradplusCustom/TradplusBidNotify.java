// Stand-in for TradplusBidNotify of the OpenMediation ad SDK (com.openmediation.sdk.api.tradplusCustom), which the
// registries here do not serve. The app only names the type as a listener it is handed.
package com.openmediation.sdk.api.tradplusCustom;

public interface TradplusBidNotify {
}
