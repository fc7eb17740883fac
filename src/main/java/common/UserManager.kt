package common

/** The signed-in user; the id is empty while nobody is signed in. */
object UserManager {
    private var userId: String = ""

    @JvmStatic
    fun getUserId(): String = userId
}
