/*
 * Gson type token that keeps the full Map<Integer, List<Double>> generic type for deserialization.
 */
package ads.mediation;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public final class PriceMapTypeToken extends TypeToken<Map<Integer, List<? extends Double>>> {
}
