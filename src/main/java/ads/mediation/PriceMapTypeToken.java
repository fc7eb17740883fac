package ads.mediation;

import app.json.TypeTokenBase;

import java.util.List;
import java.util.Map;

/**
 * Type token for a map from integer keys to lists of doubles, used where a generic type must
 * survive JSON parsing.
 */
public final class PriceMapTypeToken extends TypeTokenBase<Map<Integer, List<? extends Double>>> {
}
