package app.core

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** The user's ad consent: [isUnlocked] tells whether the privacy options must be offered. */
class AccessManager private constructor(private val info: ConsentInformation) {
    fun isUnlocked(): Boolean =
        info.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /** [isUnlocked] under the name the Me screen's privacy row uses. */
    fun isPrivacyFormRequired(): Boolean = isUnlocked()

    companion object {
        @JvmStatic
        fun get(context: Context): AccessManager = AccessManager(UserMessagingPlatform.getConsentInformation(context))

        /** [get] under the name the Me screen calls. */
        @JvmStatic
        fun getInstance(context: Context): AccessManager = get(context)
    }
}
