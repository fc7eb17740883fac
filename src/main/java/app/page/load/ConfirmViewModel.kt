/*
 * Row model for a short video item. It holds the entity and exposes a like count text and a liked
 * flag as observables. Its click bindings wrap ActivityState and ClickCallback objects that point
 * back at this model. The liked state is read from ObserverWrapper.likeCache, keyed by the
 * entity's link. toggleLike writes that cache, publishes the change, persists a snapshot, then
 * recomputes the text.
 */
package app.page.load

import app.base.BaseViewModel
import app.base.BindingState
import app.base.BindingState2
import app.browser.ads.MmkvStore
import app.data.DatabaseQuery
import app.data.DetailModel
import app.widget.ObservableValue
import app.widget.SingleLiveEvent

class ConfirmViewModel(
    val parent: BaseViewModel,
    val entity: DetailModel,
    val position: Int
) : app.list.ItemIdentity, RowItem {
    /**
     * A missing like count becomes 0, and the user's own like is added on top only in
     * updateCounts.
     */
    val baseCount: Int

    init {
        val count = entity.likeCount()
        baseCount = count ?: 0
    }

    var liked: Boolean = false
    val likeCountText: ObservableValue<String> = ObservableValue()
    val likedState: ObservableValue<Boolean> = ObservableValue()
    val likedFlow: SingleLiveEvent = SingleLiveEvent(false)
    var shared: Boolean = false

    val queryBinding: BindingState2 = BindingState2(1, DatabaseQuery(15))
    val collectBinding: BindingState2 = BindingState2(1, ClickCallback(this, 0))
    val openUser: BindingState = BindingState(1, ActivityState(this, 0))
    val openVideo: BindingState = BindingState(1, ActivityState(this, 1))
    val toggleLikeAction: BindingState = BindingState(1, ActivityState(this, 2))
    val shareAction: BindingState = BindingState(1, ActivityState(this, 3))
    val menuAction: BindingState = BindingState(1, ActivityState(this, 4))

    /**
     * This init block follows all property initializers, so the observables exist by the time
     * loadLiked writes them.
     */
    init {
        loadLiked(null)
    }

    /** A click on the row opens its video, as [openVideo] does. */
    fun onItemClick() {
        openVideo.execute()
    }

    fun loadLiked(force: Boolean?) {
        // Without a link, liked stays false and the observables are never filled.
        val key = entity.link() ?: return
        // A null force always reloads. A value equal to the current liked state skips the reload,
        // so loadLiked(true) while liked does nothing.
        if (force != null && force == liked) return
        // A key missing from the cache counts as not liked.
        val cached = ObserverWrapper.likeCache[key] as Boolean?
        liked = cached ?: false
        updateCounts()
    }

    fun toggleLike() {
        liked = !liked
        if (liked) {
            // The event is tracked only when liking, not when unliking.
            app.background.EventReporter.trackEvent("HB_short_thumb_click", null)
        }
        val key = entity.link()
        if (key != null) {
            val current = liked
            // The cache and subscribers get the new state before the snapshot is saved. Without a
            // link, the change stays local to this model.
            ObserverWrapper.likeCache.put(key, current)
            ObserverWrapper.liveValue.l(Pair(key, current))
            val snapshot = ObserverWrapper.likeCache.snapshot()
            MmkvStore.putAsJson(snapshot, "RoVhndAUoE")
        }
        updateCounts()
        likedFlow.l(liked)
    }

    private fun updateCounts() {
        val currentLiked = liked
        val count = if (currentLiked) baseCount + 1 else baseCount
        likedState.l(currentLiked)
        // The checks are strict and use integer division. 1000 shows "1000", 1500 shows "1K", and
        // 2,500,000 shows "2M".
        val formatted = if (count > 1_000_000) {
            val million = count / 1_000_000
            "${million}M"
        } else if (count > 1_000) {
            val thousand = count / 1_000
            "${thousand}K"
        } else {
            "$count"
        }
        likeCountText.l(formatted)
    }

    /**
     * No equals override exists in the class, so this is a reference comparison.
     */
    override fun isSameItem(target: Any?): Boolean = this == target

    /**
     * Content counts as the same only for the very same instance, so any other object, even one
     * with equal data, is reported as changed.
     */
    override fun isSameContent(target: Any?): Boolean {
        if (target !is ConfirmViewModel) return false
        return this === target
    }
}
