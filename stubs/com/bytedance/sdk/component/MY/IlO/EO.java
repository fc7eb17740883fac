// Stand-in for the Pangle ad SDK's internal network library (com.bytedance.sdk.component), which no registry
// serves: only the members this app calls. No request is ever sent here.
package com.bytedance.sdk.component.MY.IlO;

import java.io.IOException;

/** Told how a request ended: a transport failure, or a response. */
public interface EO {
    void IlO(MY_2 call, IOException e);

    void IlO(MY_2 call, bWL response) throws IOException;
}
