package E3;

import java.util.List;

/**
 * A group of Glide's GroupedLinkedMap (its LinkedEntry, package-private in Glide, so written
 * here): the key {@code a}, the values kept under it {@code b} (null until the first one), and the
 * next {@code c} and previous {@code d} groups of the circular list. A new group links to itself.
 */
public final class d_2<K, V> {
    public final K a;
    public List<V> b;
    public d_2<K, V> c;
    public d_2<K, V> d;

    public d_2(K key) {
        a = key;
        c = this;
        d = this;
    }
}
