/*
 * An empty tradplusCustom InterstitialAdapter subclass that @Keep protects from code shrinking.
 */
package com.tools.web.hi.browser.max

import androidx.annotation.Keep

import com.openmediation.sdk.api.tradplusCustom.InterstitialAdapter

@Keep
class MaxIAdapter2 : InterstitialAdapter() {
}
