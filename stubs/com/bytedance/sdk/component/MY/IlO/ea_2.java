// Stand-in for the Pangle ad SDK's internal network library (com.bytedance.sdk.component), which no registry
// serves: only the members this app calls. No request is ever sent here.
package com.bytedance.sdk.component.MY.IlO;

import java.io.InputStream;

/** A response body: its length and its bytes. */
public class ea_2 {
    private final long length;
    private final InputStream stream;

    public ea_2(long length, InputStream stream) {
        this.length = length;
        this.stream = stream;
    }

    public long IlO() {
        return length;
    }

    public InputStream EO() {
        return stream;
    }
}
