package ads.mediation

/** The app's launcher icon resource, read when an ad SDK that shows it starts. */
class AppIconHolder {
    @JvmField var icon: Int = 0
}
