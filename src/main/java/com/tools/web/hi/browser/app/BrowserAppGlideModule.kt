package com.tools.web.hi.browser.app

import imaging.ViewUtils

import android.content.Context

import com.bumptech.glide.annotation.GlideModule

@GlideModule
class BrowserAppGlideModule : ViewUtils() {
    override fun configure(context: Context, builder: com.bumptech.glide.d_2) {
        // No custom options are applied.
    }
}
