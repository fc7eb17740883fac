package a3

/** The one-value holder the shrinker merged under this name: the same class as [app.refs.BannerRef]. */
typealias g_2 = app.refs.BannerRef
