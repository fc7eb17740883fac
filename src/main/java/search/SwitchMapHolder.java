package search;

/**
 * Builds a table, once, sized to RetryPolicy's constant count: slot 1 holds 1, slot 2 holds 2 and
 * the rest stay 0. Each store has its own try, so a NoSuchFieldError skips only that entry.
 */
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$search$RetryPolicy;

    static {
        int[] mapping = new int[RetryPolicy.values().length];
        try {
            RetryPolicy constant = RetryPolicy.CANCEL;
            mapping[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RetryPolicy constant = RetryPolicy.CANCEL;
            mapping[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$search$RetryPolicy = mapping;
    }
}
