package app.media

/** Which reports are collected: crashes, ANRs and build ids. */
class MediaPolicy(
    @JvmField val collectReports: Boolean,
    @JvmField val collectAnrs: Boolean,
    @JvmField val collectBuildIds: Boolean
)
