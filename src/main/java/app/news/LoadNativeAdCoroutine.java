/*
 * Coroutine body that fills the native ad slot of one list row when the checks allow it. In order,
 * it checks that the row is on screen according to the captured layout manager, that the position
 * is inside the adapter, and that the row's last load is older than the owner's minimum reload
 * interval. It then checks that native ads are allowed today and ready, records the time, shows
 * the ad into the FrameLayout and adds a loaded ad to the adapter owner's disposables. Each stage
 * catches any Throwable and returns Unit, so a failure only stops this attempt.
 */
package app.news;

import android.os.SystemClock;
import android.view.View;
import com.tools.web.hi.browser.R;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import ads.mediation.LoadedAd;
import app.ads2.AdManager;
import app.wrapper.DispatchWrapper;

import com.tools.web.hi.browser.app.BaseApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadNativeAdCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
	public final ItemAdapter $adapter;
	public final NewsActivity2 $owner;
	public final int $position;
	public final NativeHistoryListItem $relatedListItem;
	public final FrameLayout $targetView;
	public final kotlin.jvm.internal.Ref.ObjectRef $tmpLayoutManager;

	@Override
	public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
		return new LoadNativeAdCoroutine(this.$tmpLayoutManager, this.$position, this.$adapter, this.$owner, this.$relatedListItem, this.$targetView, continuation);
	}

	public LoadNativeAdCoroutine(kotlin.jvm.internal.Ref.ObjectRef objectRef, int i, ItemAdapter itemAdapter, NewsActivity2 newsActivity2, NativeHistoryListItem nativeHistoryListItem, FrameLayout frameLayout, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.$tmpLayoutManager = objectRef;
		this.$position = i;
		this.$adapter = itemAdapter;
		this.$owner = newsActivity2;
		this.$relatedListItem = nativeHistoryListItem;
		this.$targetView = frameLayout;
	}

	@Override
	public final Object i(Object obj) {
		NativeHistoryListItem relatedListItem = this.$relatedListItem;
		ItemAdapter adapter = this.$adapter;
		kotlin.jvm.internal.Ref.ObjectRef tmpLayoutManager = this.$tmpLayoutManager;
		NewsActivity2 owner = this.$owner;
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		int firstVisible;
		int lastVisible;
		try {
			// A null element, or one that is not a LinearLayoutManager, throws here and ends the
			// attempt.
			firstVisible = ((LinearLayoutManager) tmpLayoutManager.element).findFirstVisibleItemPosition();
			lastVisible = ((LinearLayoutManager) tmpLayoutManager.element).findLastVisibleItemPosition();
		} catch (Throwable th) {
			th.getMessage();
			return Unit.INSTANCE;
		}
		int position = this.$position;
		// Rows outside the visible range are skipped: with first 4 and last 9, position 12 or
		// position 2 returns at once.
		if (position > lastVisible || firstVisible > position) {
			return Unit.INSTANCE;
		}
		long elapsedRealtime;
		int index;
		boolean enabled;
		try {
			// Negative positions and positions past the adapter's current item count end the
			// attempt.
			if (position < 0 || position >= adapter.getItemCount()) {
				return Unit.INSTANCE;
			}
			// The time read here, before the throttle check, is the one stored once the ad is
			// shown; indexOfKey gives a negative index for a position that was never loaded.
			elapsedRealtime = SystemClock.elapsedRealtime();
			index = owner.recentlyLoadedItems.indexOfKey(position);
			enabled = relatedListItem.enabled;
		} catch (Throwable th) {
			th.getMessage();
			return Unit.INSTANCE;
		}
		androidx.collection.SparseArrayCompat<Object> recentlyLoadedItems = owner.recentlyLoadedItems;
		boolean canShowNative;
		try {
			// Skip items whose ad was loaded too recently.
			if (enabled && index >= 0) {
				long longValue = ((Number) recentlyLoadedItems.valueAt(index)).longValue();
				// Example: a stored time of 100000 ms, a current time of 120000 ms and an interval
				// of 30000 ms give 20000 < 30000, so the row is left alone; the check applies only
				// while enabled is true.
				if (SystemClock.elapsedRealtime() - longValue < owner.minReloadInterval) {
					return Unit.INSTANCE;
				}
			}
			String str = AdManager.OPEN_AD_SCENE_ID;
			canShowNative = AdManager.canShowNativeToday();
		} catch (Throwable th) {
			th.getMessage();
			return Unit.INSTANCE;
		}
		View targetView = this.$targetView;
		try {
			// If native ads are not allowed today, or ads are not ready, the slot is hidden and no
			// time is recorded.
			if (canShowNative && BaseApplication.Companion.getAdsReady()) {
				// The timestamp is stored before showing; a failed show clears enabled so the row
				// can be loaded again.
				recentlyLoadedItems.put(position, elapsedRealtime);
				targetView.setVisibility(View.VISIBLE);
				relatedListItem.enabled = true;
				FrameLayout frameLayout = this.$targetView;
				try {
					// A non-null ad is added to the adapter owner's disposables after the slot is
					// made visible.
					LoadedAd loadedAd = AdManager.showNativeAd(adapter.getOwner(), frameLayout, "HB_History_list_native", R.layout.ad_native_history_list, false,
							new DispatchWrapper(frameLayout, 14));
					// The slot is hidden when no ad comes back, and shown otherwise.
					frameLayout.setVisibility(loadedAd != null ? View.VISIBLE : View.GONE);
					if (loadedAd != null) {
						adapter.getOwner().disposables.add(loadedAd);
					}
				} catch (Throwable th) {
					th.getMessage();
					// On failure, enabled goes false, so the throttle check ignores the stored
					// timestamp and the row may load again on the next run.
					relatedListItem.enabled = false;
					frameLayout.setVisibility(View.GONE);
				}
			} else {
				targetView.setVisibility(View.GONE);
			}
			return Unit.INSTANCE;
		} catch (Throwable th) {
			th.getMessage();
			return Unit.INSTANCE;
		}
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((LoadNativeAdCoroutine) e((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).i(Unit.INSTANCE);
	}
}
