package app.news;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ad.show.BannerAdShower;
import app.ads2.AdManager;
import app.download.model.EmptyPrefsMarkerG;
import app.download.model.IntegerSetting;

import kotlin.collections.CollectionsKt;

/**
 * One observer for two sources. When $change is 0 it handles an IntegerSetting; any other value
 * means an EmptyPrefsMarkerG.
 */
public final class ChangeObserver implements androidx.lifecycle.Observer {
    public final int $change;
    public final NewsPreviewBaseActivity $receiver;

    public ChangeObserver(NewsPreviewBaseActivity newsPreviewBaseActivity, int i) {
        this.$change = i;
        this.$receiver = newsPreviewBaseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.$change;
        NewsPreviewBaseActivity receiver = this.$receiver;
        Integer num;
        if (i == 0) {
            IntegerSetting integerSetting = (IntegerSetting) obj;
            // The banner refreshes only when it is not already loading, the value is 1 and a
            // cached ad exists. bannerLoading is set first to block repeat refreshes.
            if (!receiver.bannerLoading) {
                num = integerSetting.id;
                if (num != null && num.intValue() == 1) {
                    String str = AdManager.OPEN_AD_SCENE_ID;
                    if (((BannerAdShower) AdManager.bannerAdManager.getValue()).getCachedAd() != null) {
                        receiver.bannerLoading = true;
                        receiver.refreshBanner(false);
                    }
                }
            }
            return;
        }
        EmptyPrefsMarkerG emptyPrefsMarkerG = (EmptyPrefsMarkerG) obj;
        // Only the first item of view type 14 is removed. The list is resubmitted even when no
        // such item is found.
        ArrayList items = (ArrayList) CollectionsKt.toMutableList((Collection) receiver.getAdapter().n);
        Iterator iterator = items.iterator();
        int i2 = 0;
        while (true) {
            if (!iterator.hasNext()) {
                i2 = -1;
                break;
            } else if (((NewsItem) iterator.next()).viewType == 14) {
                break;
            } else {
                i2++;
            }
        }
        if (i2 != -1) {
            items.remove(i2);
        }
        receiver.getAdapter().submitList(items);
    }
}
