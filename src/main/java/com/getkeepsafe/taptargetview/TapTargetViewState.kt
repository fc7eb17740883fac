package com.getkeepsafe.taptargetview

import android.animation.ValueAnimator

// The tap-target view's pulse animation and its interactable flag under their shrunk names, for
// the end listener that starts the pulse once the view has expanded. The library keeps the
// animation package-private and the flag private.

val TapTargetView.D0: ValueAnimator
    get() = pulseAnimation

var TapTargetView.v: Boolean
    get() = interactableField.getBoolean(this)
    set(value) = interactableField.setBoolean(this, value)

private val interactableField =
    TapTargetView::class.java.getDeclaredField("isInteractable").apply { isAccessible = true }
