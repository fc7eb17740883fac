// Stand-in for the app's membership (paid subscription) state, whose billing service is not served:
// nobody is a member, so every paid-only path stays closed.
package membership

import android.content.Context

/** The membership state of the signed-in user. */
class Membership private constructor() {
    /** Always false: there is no billing service to confirm a purchase. */
    fun isMember(): Boolean = false

    companion object {
        private val NONE = Membership()

        @JvmStatic
        fun get(@Suppress("UNUSED_PARAMETER") context: Context): Membership = NONE
    }
}
