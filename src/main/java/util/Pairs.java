package util;

import kotlin.Pair;

/** Builds the (key, value) pairs of the app's lookup tables, the value given first. */
public final class Pairs {
    private Pairs() {
    }

    public static <V> Pair<String, V> of(V value, String key) {
        return new Pair<>(key, value);
    }
}
