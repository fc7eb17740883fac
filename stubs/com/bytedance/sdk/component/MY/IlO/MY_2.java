// Stand-in for the Pangle ad SDK's internal network library (com.bytedance.sdk.component), which no registry
// serves: only the members this app calls. No request is ever sent here.
package com.bytedance.sdk.component.MY.IlO;

/** One request in flight. */
public class MY_2 {
}
