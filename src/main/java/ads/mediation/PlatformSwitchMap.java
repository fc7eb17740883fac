/*
 * Fills the table once in a static initializer, sized to the number of AdPlatform constants;
 * entries left unset stay 0, which createAdapter sends to its default branch.
 */
package ads.mediation;

// Maps AdPlatform ordinals to the case numbers used by AdAdapterFactory.createAdapter.
public abstract class PlatformSwitchMap {
    public static final int[] platformCases;

    static {
        int[] iArr = new int[AdPlatform.values().length];
        try {
            AdPlatform platform = AdPlatform.PLATFORM_ADMOB;
            // Ordinals 0, 1, 3 and 2 map to cases 1, 2, 3 and 4. Each write sits in its own try,
            // so a NoSuchFieldError from reading the enum constant leaves only that entry at 0.
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            AdPlatform platform = AdPlatform.PLATFORM_ADMOB;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            AdPlatform platform = AdPlatform.PLATFORM_ADMOB;
            iArr[3] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            AdPlatform platform = AdPlatform.PLATFORM_ADMOB;
            iArr[2] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        platformCases = iArr;
    }
}
