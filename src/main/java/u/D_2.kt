package u

/** One capture session of a camera ([q_2]'s [q_2.E_3]), compared by identity. */
class D_2
