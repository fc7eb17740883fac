/*
 * Retrofit service whose suspend-style requestBid POSTs a RemoteConfigResponse body to /dbid and
 * resumes the continuation with AdResponseData.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BidService {
    @POST("/dbid")
    @Nullable
    Object requestBid(@Body @NotNull RemoteConfigResponse remoteConfigResponse, @NotNull Continuation<? super AdResponseData> continuation);
}
