package u7

import g7.b_2

/** A component built over the file store [files]. */
class m_2(@JvmField val files: b_2)
