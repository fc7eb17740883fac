package com.google.android.material.appbar

import androidx.core.view.WindowInsetsCompat

/** The insets a collapsing toolbar last applied (Material keeps lastInsets package-private), under its shrunk name. */
var CollapsingToolbarLayout.T: WindowInsetsCompat?
    get() = lastInsets
    set(value) {
        lastInsets = value
    }
