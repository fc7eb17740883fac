package bridge

/** One entry of an option list. */
class MenuOption(@JvmField val text: String)
