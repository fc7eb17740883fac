package app.data;

import java.util.ArrayList;

/**
 * The pieces of the grouped LRU map that CallbackHub (kind 2) runs: keys that go back to their
 * pool, and the groups of a circular list through a head entry.
 */
public final class E3 {
    private E3() {}

    /** A key that is offered back to its pool once the map no longer needs it. */
    public interface i_2 {
        void a();
    }

    /** One group: key a, values b, next group c and previous group d; a new one links to itself. */
    public static final class d_2<K, V> {
        public final K a;
        public ArrayList<V> b;
        public d_2<K, V> c;
        public d_2<K, V> d;

        public d_2(K key) {
            a = key;
            c = this;
            d = this;
        }
    }
}
