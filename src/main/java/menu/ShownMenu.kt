package menu

/** One showing level of a cascading popup menu, in [window]. */
class ShownMenu(@JvmField val window: MenuListWindow)
