/*
 * An empty tradplusCustom NativeAdapter subclass that @Keep protects from code shrinking.
 */
package com.tools.web.hi.browser.max

import androidx.annotation.Keep

import com.openmediation.sdk.api.tradplusCustom.NativeAdapter

@Keep
class MaxNAdatper2 : NativeAdapter() {
}
