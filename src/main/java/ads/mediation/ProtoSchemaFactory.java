/*
 * Shared singleton that creates a StoreConfig for a given name from PreferenceKeys.keySet, passing
 * 2 as the last argument.
 */
package ads.mediation;

public final class ProtoSchemaFactory extends androidx.datastore.preferences.protobuf.m_2 {
    public static final ProtoSchemaFactory INSTANCE = new ProtoSchemaFactory(2);

    @Override
    public final StoreConfig b(String str) {
        return new StoreConfig(str, PreferenceKeys.keySet, 2);
    }

    public ProtoSchemaFactory(int i) {
        super(i);
    }
}
