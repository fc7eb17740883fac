// Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: only the members this app
// calls, under the SDK's own short names.
package com.anythink.core.d;

/** The SDK's settings for an app (none are read here). */
public final class a_2 {
}
