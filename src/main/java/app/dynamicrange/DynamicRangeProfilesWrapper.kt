package app.dynamicrange

import android.hardware.camera2.params.DynamicRangeProfiles

/** The dynamic range profiles a camera lists; null stands for a camera with standard range only. */
class DynamicRangeProfilesWrapper(@JvmField val profiles: DynamicRangeProfiles?)
