package g7

/** The store a lazily built component is made over; its callers read no members of it. */
class b_2
