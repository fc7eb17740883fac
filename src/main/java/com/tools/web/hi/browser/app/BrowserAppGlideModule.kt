/*
 * @GlideModule lets Glide's annotation processor build the app's generated Glide setup from this
 * class, which leaves every GlideBuilder default in place.
 */
package com.tools.web.hi.browser.app

import com.bumptech.glide.module.AppGlideModule

import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule

@GlideModule
class BrowserAppGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // No custom options are applied.
    }
}
