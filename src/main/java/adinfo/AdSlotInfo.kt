package adinfo

/**
 * One ad slot as its load sees it: the slot's [key] (its placement) and [count], how many loads of
 * it have started (the "a" value of its load and show events).
 */
class AdSlotInfo(@JvmField val key: String) {
    @JvmField var count: Int = 0
}
