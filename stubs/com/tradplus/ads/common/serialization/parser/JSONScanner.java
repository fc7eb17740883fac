// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.common.serialization.parser;

/** A lexer over a string held whole. */
public class JSONScanner extends JSONLexerBase {
    private final String text;

    public JSONScanner(String text) { this.text = text; }

    /** The character at index, or the end mark past the end. */
    @Override
    public char charAt(int index) {
        return index >= text.length() ? (char) 0x1A : text.charAt(index);
    }
}
