package androidx.datastore.preferences.protobuf;

import java.util.HashMap;

/**
 * The bids of one ad format held by bid token ([bidResponses]); {@link #b} makes the bid state of a
 * token. ads.mediation.ProtoSchemaFactory holds the interstitial bids.
 */
public abstract class m_2 {
    public final int kind;
    public final HashMap<String, Object> bidResponses = new HashMap<>();

    public m_2(int kind) {
        this.kind = kind;
    }

    /** The bid state of the bid token [name]. */
    public abstract Object b(String name);
}
