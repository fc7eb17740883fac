package app.browser.reflect;

// Maps TypeVariance ordinals to switch case labels
public abstract class VarianceSwitchTable {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by TypeVariance's values; an unset slot stays 0, which matches no case label.
        int[] iArr = new int[TypeVariance.values().length];
        try {
            TypeVariance variance = TypeVariance.INVARIANT;
            // Each store is guarded, so an absent enum constant leaves its slot at 0 instead of
            // failing class initialization.
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TypeVariance variance2 = TypeVariance.INVARIANT;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            TypeVariance variance3 = TypeVariance.INVARIANT;
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
