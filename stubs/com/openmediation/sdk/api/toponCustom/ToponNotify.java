// Stand-in for ToponNotify of the OpenMediation ad SDK (com.openmediation.sdk.api.toponCustom), which the
// registries here do not serve. The app only names the type as a listener it is handed.
package com.openmediation.sdk.api.toponCustom;

public interface ToponNotify {
}
