/*
 * An empty tradplusCustom BannerVAdapter subclass that @Keep protects from code shrinking.
 */
package com.tools.web.hi.browser.max

import androidx.annotation.Keep

import com.openmediation.sdk.api.tradplusCustom.BannerVAdapter

@Keep
class MaxBAdapter1 : BannerVAdapter() {}
