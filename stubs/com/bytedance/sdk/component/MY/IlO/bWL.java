// Stand-in for the Pangle ad SDK's internal network library (com.bytedance.sdk.component), which no registry
// serves: only the members this app calls. No request is ever sent here.
package com.bytedance.sdk.component.MY.IlO;

/** A response: its status code and message, whether it succeeded, and its body. */
public class bWL {
    private final int code;
    private final String message;
    private final ea_2 body;

    public bWL(int code, String message, ea_2 body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    /** Whether the status code is 2xx. */
    public boolean tV() {
        return code >= 200 && code < 300;
    }

    public int EO() {
        return code;
    }

    public String Cc() {
        return message;
    }

    public ea_2 vCE() {
        return body;
    }
}
