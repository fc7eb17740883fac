package com.facebook

/** Collects key=value parameters. */
interface C_2 {
    fun a(key: String, value: String)
}
