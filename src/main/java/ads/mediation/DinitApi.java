/*
 * Retrofit endpoint that POSTs to /shell/dinit as a suspend call and yields a RemoteConfig.
 */
package ads.mediation;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.POST;

public interface DinitApi {
   @POST("/shell/dinit")
   @Nullable
   Object fetchDinit(@NotNull Continuation<? super RemoteConfig> continuation);
}
