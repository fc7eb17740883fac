package app.sheets

/** The ad sheet shown over the native ad screens. */
open class NativeAdBottomSheet : AdBottomSheet()
