/*
 * Creates ad adapters for each AdPlatform and prepares the shared state they need. init must run
 * first: it stores the application context, initializes MMKV storage at most once, and starts
 * loading the remote ad config. createAdapter returns nothing until both the context and
 * AdConfigRepository.config exist. It then routes the platform through PlatformSwitchMap to one
 * platform factory and returns null on any failure.
 */
package ads.mediation;

import android.content.Context;

import kotlin.Result;
import app.logger.Logger2;
import app.result.ResultUtils;
import app.view.ViewFinder;

import com.tencent.mmkv.MMKV;

import kotlinx.coroutines.GlobalScope;
import app.coroutines.Coroutines;
import kotlinx.coroutines.Job;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdAdapterFactory implements AdPlatformBridge {
    public static Context appContext;
    /**
     * Single shared instance; appContext is static, so every caller sees the context from the
     * latest init.
     */
    public static final AdAdapterFactory instance = new AdAdapterFactory();

    @Override // ads.mediation.AdPlatformBridge
    public void init(Context context) {
        appContext = context.getApplicationContext();
        MMKV mmkv = AdSdkStorage.storage;
        Context storeContext = appContext;
        if (storeContext != null) {
            AtomicBoolean initialized = AdSdkStorage.initialized;
            // compareAndSet lets only the first caller initialize MMKV; if initialize throws, the
            // flag is reset so a later init can try again.
            if (initialized.compareAndSet(false, true)) {
                try {
                    MMKV.initialize(storeContext);
                } catch (Throwable th) {
                    initialized.set(false);
                }
            }
        }
        AdConfigRepository repository = AdConfigRepository.instance;
        Context applicationContext = context.getApplicationContext();
        // Holding the repository lock keeps concurrent init calls from racing here. Any pending
        // fetch job is cancelled before a new load task launches, and nothing launches once the
        // config is loaded.
        synchronized (repository) {
            if (!AdConfigRepository.loaded.get()) {
                Job fetchJob = AdConfigRepository.fetchJob;
                if (fetchJob != null) {
                    fetchJob.cancel(null);
                }
                Coroutines.launch(GlobalScope.INSTANCE, null, null, new AdConfigLoadTask(applicationContext, null), 3);
            }
        }
    }

    @Override // ads.mediation.AdPlatformBridge
    public void setUserId(String str) {
        AdConfigRepository repository = AdConfigRepository.instance;
    }

    @Override // ads.mediation.AdPlatformBridge
    public void setDebug(boolean z) {
    }

    @Override // ads.mediation.AdPlatformBridge
    public AdLoadResult createAdapter(Object obj, AdPlatform adPlatform, AdConfig2 adConfig) {
        Context context = appContext;
        AdLoadResult result = null;
        // Returns null before init has run or while the remote config is still missing, so callers
        // must handle a null adapter.
        if (context == null) {
            return null;
        }
        if (AdConfigRepository.config == null) {
            return null;
        }
        try {
            Result.Companion companion = Result.Companion;
            // Ordinals the table leaves unset read 0 and fall to default, giving null; for
            // example, ordinal 3 reads 3 and goes to the third factory.
            switch (PlatformSwitchMap.platformCases[adPlatform.ordinal()]) {
                case 1:
                    result = NewsViewModel.create(obj, adConfig);
                    break;
                case 2:
                    result = ViewFinder.create(obj, adConfig);
                    break;
                case 3:
                    result = com.facebook.appevents.i_2.a(obj, adConfig);
                    break;
                case 4:
                    // This factory takes a String, so any other obj leaves result null.
                    if (obj instanceof String) {
                        result = Logger2.create((String) obj, adConfig);
                    }
                    break;
                default:
                    break;
            }
            return result;
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            ResultUtils.failure(th);
            return null;
        }
    }
}
