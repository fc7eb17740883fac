package app.wrapper

/**
 * A callback that carries what its handler needs: the role it stands for, its target (the Google
 * sign-in's LoginViewModel, an ad slot's view or screen) and an extra (the sign-in's activity).
 * The sign-in result in BaseActivity reads target and extra back from SignInHolder.
 */
class DispatchWrapper(@JvmField val role: Int, @JvmField val target: Any?, @JvmField val extra: Any?) {
    constructor(target: Any?, role: Int) : this(role, target, null)

    /** A row's view binding: the root view and the view it holds. */
    constructor(target: Any?, extra: Any?) : this(0, target, extra)
}
