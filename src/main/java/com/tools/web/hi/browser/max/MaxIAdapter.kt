/*
 * An empty toponCustom InterstitialAdapter subclass that @Keep protects from code shrinking.
 */
package com.tools.web.hi.browser.max

import androidx.annotation.Keep

import com.openmediation.sdk.api.toponCustom.InterstitialAdapter

@Keep
class MaxIAdapter : InterstitialAdapter() {
}
