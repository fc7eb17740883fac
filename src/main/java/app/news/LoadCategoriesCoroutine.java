/*
 * Builds the news category list and publishes it on a NewsViewModel. It starts from seven default
 * HistoryRecord entries. Depending on a stored flag and a stored JSON copy in MmkvStore, it then
 * either rewrites the stored copy with the defaults or replaces the defaults with the stored copy.
 * Two fixed entries are put in front, one of them tied to the pinned id. The result is filtered
 * against categories read from the database, and a copy goes to getNewsLiveData(). The database
 * read blocks, so the body does all its work in one pass without suspending.
 */
package app.news;

import android.content.Context;

import app.data.NewsDao;
import app.data.DatabaseQuery;
import app.data.HistoryRecord;
import app.browser.ads.MmkvStore;
import state.MediaTypeParser;
import app.util2.AppUtils;

import com.tools.web.hi.browser.app.BaseApplication;
import com.tools.web.hi.browser.db.RensaTro;
import com.tools.web.hi.browser.db.RensaTro_Impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadCategoriesCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
    public final Context $context;
    public final NewsViewModel this$0;

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadCategoriesCoroutine(this.$context, this.this$0, continuation);
    }

    public LoadCategoriesCoroutine(Context context, NewsViewModel newsViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.this$0 = newsViewModel;
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Context context = this.$context;
        // A null captured context falls back to AppUtils.getContext(), which every getString call
        // below relies on.
        if (context == null) {
            BaseApplication.Companion companion = BaseApplication.Companion;
            context = AppUtils.getContext();
        }
        // Default categories, each with a title from a string resource; they stay in use unless a
        // stored list replaces them below.
        ArrayList categories = kotlin.collections.CollectionsKt.arrayListOf(new HistoryRecord[]{new HistoryRecord(1L, 101L, context.getString(2131952380), 11990, false), new HistoryRecord(3L, 301L, context.getString(2131952381), 1900, false), new HistoryRecord(5L, 501L, context.getString(2131952382), 501, false), new HistoryRecord(24L, 2401L, context.getString(2131952383), 599, false), new HistoryRecord(20L, 2001L, context.getString(2131952384), 1199, false), new HistoryRecord(18L, 1802L, context.getString(2131952385), 1488, false), new HistoryRecord(4L, 401L, context.getString(2131952386), 899, false)});
        boolean initialized = MmkvStore.initialized;
        // Three cases: when the flag is set, the defaults overwrite the stored list and the flag
        // is cleared; when a stored list exists without the flag, it replaces the defaults; when
        // there is no stored list, the defaults are stored for the first time.
        if (MmkvStore.getBoolean("iklijoijwebkuc", false)) {
            MmkvStore.putAsJson(categories, "iklaijoijwebkuc");
            MmkvStore.put(Boolean.FALSE, "iklijoijwebkuc");
        } else if (MmkvStore.containsKey("iklaijoijwebkuc")) {
            ArrayList arrayList = (ArrayList) MmkvStore.getObjectByType("iklaijoijwebkuc", new NewsListTypeToken());
            // If the stored JSON gives back null, the defaults stay in use.
            if (arrayList != null) {
                categories = new ArrayList(arrayList);
            }
        } else {
            MmkvStore.putAsJson(categories, "iklaijoijwebkuc");
        }
        HistoryRecord historyRecord = new HistoryRecord(0L, 0L, context.getString(2131952379), 9999, false);
        // Inserting at 0 and then at 1 leaves the 99999 entry first and historyRecord second,
        // ahead of every default or stored category. Both are added after storing, so they never
        // reach MmkvStore.
        categories.add(0, new HistoryRecord(0L, 99999L, context.getString(2131951969), 11111, false));
        categories.add(1, historyRecord);
        // The filter below keeps any category whose id equals this pinned id, even when the saved
        // list lacks it.
        MediaTypeParser.setPinnedId(99999L);
        NewsDao categoryDao = RensaTro.lock.getInstance().newsDao();
        DatabaseQuery query = new DatabaseQuery(8);
        // Blocking database read of the saved categories; a null or empty result turns the filter
        // off.
        List savedCategories = (List) androidx.room.util.DBUtil.performBlocking((RensaTro_Impl) categoryDao.primary, true, false, query);
        ArrayList keptCategories = new ArrayList();
        // Keep every category when nothing is saved, otherwise only the saved ones and the pinned one.
        for (Object next : categories) {
            HistoryRecord category = (HistoryRecord) next;
            Collection collection = savedCategories;
            if (collection == null || collection.isEmpty()) {
                keptCategories.add(next);
            } else {
                for (HistoryRecord saved : (Iterable<HistoryRecord>) savedCategories) {
                    // Example: with saved ids {3, 20}, a category of id 3 is kept and one of id 4
                    // is dropped; break stops at the first match, so a repeated saved id never
                    // adds a category twice.
                    if (saved.id == category.id || MediaTypeParser.getPinnedId() == category.id) {
                        keptCategories.add(next);
                        break;
                    }
                }
            }
        }
        // Publishes a new ArrayList, so later changes to keptCategories do not reach observers.
        this.this$0.getNewsLiveData().l(new ArrayList(keptCategories));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadCategoriesCoroutine) e((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).i(Unit.INSTANCE);
    }
}
