// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.common.serialization.parser;

/** Reads JSON text one character at a time. */
public abstract class JSONLexerBase {
    public abstract char charAt(int index);
}
