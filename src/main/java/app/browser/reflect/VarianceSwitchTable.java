package app.browser.reflect;

import kotlin.reflect.KVariance;

// Maps KVariance ordinals to switch case labels
public abstract class VarianceSwitchTable {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by KVariance's values; an unset slot stays 0, which matches no case label.
        int[] iArr = new int[KVariance.values().length];
        try {
            KVariance variance = KVariance.INVARIANT;
            // Each store is guarded, so an absent enum constant leaves its slot at 0 instead of
            // failing class initialization.
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            KVariance variance2 = KVariance.INVARIANT;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            KVariance variance3 = KVariance.INVARIANT;
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
