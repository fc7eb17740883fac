/*
 * An empty tradplusCustom NativeVAdapter subclass that @Keep protects from code shrinking.
 */
package com.tools.web.hi.browser.max

import androidx.annotation.Keep

import com.openmediation.sdk.api.tradplusCustom.NativeVAdapter

@Keep
class MaxNAdatper1 : NativeVAdapter() {}
