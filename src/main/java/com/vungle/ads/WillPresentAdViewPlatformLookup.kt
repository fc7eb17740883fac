package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.platform.Platform
import runtime.FunctionImpl

// Resolves the Platform service for the given context through the ServiceLocator.
class WillPresentAdViewPlatformLookup(private val context: Context) : FunctionImpl(0), () -> Platform {
    override fun invoke(): Platform {
        // Each call asks the locator again; this class stores no Platform itself.
        return ServiceLocator.getInstance(context).getService<Platform>(Platform::class.java)
    }
}
