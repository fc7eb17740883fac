package popup

/** One row of a list popup: the string resource of its label. */
class PopupItem(@JvmField val textRes: Int)
