/*
 * An empty tradplusCustom InterstitialVAdapter subclass that @Keep protects from code shrinking.
 */
package com.tools.web.hi.browser.max

import androidx.annotation.Keep

import com.openmediation.sdk.api.tradplusCustom.InterstitialVAdapter

@Keep
class MaxIAdapter1 : InterstitialVAdapter() {}
