package n

import androidx.appcompat.view.menu.MenuBuilder

/** One menu shown by a cascading popup ([e_2]): [b] is its menu. */
class d_2(@JvmField val b: MenuBuilder)
