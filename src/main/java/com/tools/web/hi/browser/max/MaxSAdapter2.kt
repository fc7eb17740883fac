/*
 * An empty tradplusCustom SplashAdapter subclass that @Keep protects from code shrinking.
 */
package com.tools.web.hi.browser.max

import androidx.annotation.Keep

import com.openmediation.sdk.api.tradplusCustom.SplashAdapter

@Keep
class MaxSAdapter2 : SplashAdapter() {
}
