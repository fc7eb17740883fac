package location

import android.content.Context

/**
 * The locator used where Google Play services are present. Play services' fused location client is
 * not part of this build (TimeRange.isGooglePlayAvailable answers false), so it asks the platform
 * the same way as [LegacyLocator].
 */
class FusedLocator(context: Context) : LegacyLocator(context)
