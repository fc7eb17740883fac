/*
 * An empty tradplusCustom SplashVAdapter subclass that @Keep protects from code shrinking.
 */
package com.tools.web.hi.browser.max

import androidx.annotation.Keep

import com.openmediation.sdk.api.tradplusCustom.SplashVAdapter

@Keep
class MaxSAdapter1 : SplashVAdapter() {}
