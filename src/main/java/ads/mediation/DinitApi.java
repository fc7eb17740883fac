package ads.mediation;

import continuation.Continuation2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.POST;

/**
 * Suspend Retrofit call that posts to /shell/dinit with no body; the result is a RemoteConfig.
 */
public interface DinitApi {
   @POST("/shell/dinit")
   @Nullable
   Object fetchDinit(@NotNull Continuation2<? super RemoteConfig> continuation);
}
