package D3

import androidx.core.util.Pools

/**
 * The decode-job factory of the image loader's engine (Glide keeps it package-private; this is it
 * under its shrunk name): the disk cache provider ([v]) and the pool ([w]) its jobs are made with.
 */
class p_2(@JvmField val v: q_2, @JvmField val w: Pools.Pool<*>)
