/*
 * Declares the app's Retrofit endpoints, each a POST under /api-v6 except one PUT upload; every
 * other reply is JSON wrapped in ApiResponse with a code and typed data. Three call styles are
 * mixed. Suspend methods return the parsed body directly. Call methods send nothing until execute
 * or enqueue is called. Flow methods need a call adapter added to the Retrofit builder, since
 * Retrofit has none built in for Flow. Request bodies are either the Gson-mapped classes of this
 * package or raw RequestBody values passed through unchanged.
 */
package app.data.remote

import kotlinx.coroutines.flow.Flow
import app.news.NewsResponse
import com.tools.web.hi.browser.api.AiTimeout
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface ApiService {
    /**
     * Paths begin with a slash, so Retrofit resolves them from the host root and drops any path
     * segment in the base URL. A non-2xx reply makes a suspend call like this throw HttpException
     * instead of returning.
     */
    @POST("/api-v6/newsHub/shortVideo/mediaSearch")
    suspend fun searchShortVideoMedia(@Body request: MediaSearchRequest): ApiResponse<MediaSearchResponse>

    /**
     * Posts an UrlResponse and expects the same type back as data.
     */
    @POST("/api-v6/userInfo/send/errorUrl")
    fun sendErrorUrl(@Body request: UrlResponse): Flow<ApiResponse<UrlResponse>>

    /**
     * Search history, bookmarks, shortcut bookmarks and browsing history are all fetched with the
     * same PagedRequest body, but each reply parses into its own response type.
     */
    @POST("/api-v6/userInfo/searchHistory/fetch")
    fun fetchSearchHistory(@Body request: PagedRequest): Call<ApiResponse<SearchHistoryResponse>>

    /**
     * The Url argument replaces the base URL and path entirely, and the Authorization header is
     * supplied on each call. Call<Void> discards any reply body, so only the HTTP status is left
     * to check.
     */
    @PUT
    fun upload(@Url url: String, @Header("Authorization") authorization: String, @Body requestBody: RequestBody): Call<Void>

    @POST("/api-v6/movie/advice")
    suspend fun sendMovieAdvice(@Body request: TokenRequest): ApiResponse<TokenObjectList>
    @POST("/api-v6/newsHub/hit/before")
    suspend fun fetchHitBefore(@Body request: DateIndexRequest): ApiResponse<MediaSearchResponse>
    /**
     * RequestBody parameters skip Gson and are sent exactly as the caller built them, including
     * their content type.
     */
    @POST("/api-v6/serverBase/globalParams")
    fun fetchGlobalParams(@Body request: RequestBody): Call<ApiResponse<AppConfig>>

    @POST("/api-v6/userInfo/shortcutBookmark/fetch")
    fun fetchShortcutBookmark(@Body request: PagedRequest): Call<ApiResponse<ObjectListResponse>>

    @POST("/api-v6/marketing/dotBlacklist/list")
    suspend fun fetchDotBlacklist(@Body request: RequestBody): ApiResponse<PackageResponse>

    /**
     * genToken and record both take file upload bodies, but their replies differ:
     * UploadCredentials versus a plain ResultResponse.
     */
    @POST("/api-v6/packet/genToken")
    suspend fun genPacketToken(@Body request: FileUploadRequest2): ApiResponse<UploadCredentials>

    /**
     * shortVideo/detail and hit/detail share the NewsIdRequest body and the DetailResponse reply.
     */
    @POST("/api-v6/newsHub/shortVideo/detail")
    suspend fun fetchShortVideoDetail(@Body request: NewsIdRequest): ApiResponse<DetailResponse>
    @POST("/api-v6/userInfo/bookmark/fetch")
    fun fetchBookmark(@Body request: PagedRequest): Call<ApiResponse<PagedResponse>>
    @POST("/api-v6/newsHub/hotNews/search")
    fun searchHotNews(@Body request: TokenData): Flow<ApiResponse<NewsResponse>>

    @POST("/api-v6/newsHub/hit/search")
    suspend fun searchHit(@Body request: TokenRequest): ApiResponse<MediaSearchResponse>

    @POST("/api-v6/userInfo/browsingHistory/send")
    fun sendBrowsingHistory(@Body request: CleanListResponse): Call<ApiResponse<ResultResponse>>

    @POST("/api-v6/userInfo/browsingHistory/fetch")
    fun fetchBrowsingHistory(@Body request: PagedRequest): Call<ApiResponse<BrowsingHistoryResponse>>

    @POST("/api-v6/helloLink/analyze")
    fun analyzeHelloLink(@Body request: AttributionData): Flow<ApiResponse<NewsItem>>

    @POST("/api-v6/packet/record")
    suspend fun recordPacket(@Body request: FileUploadRequest): ApiResponse<ResultResponse>
    @POST("/api-v6/serverBase/clientVersion/query")
    fun queryClientVersion(@Body request: RequestBody): Call<ApiResponse<UpdateResponse>>
    @POST("/api-v6/newsHub/shortVideo/advice")
    fun sendShortVideoAdvice(@Body request: NewsFilterRequest): Call<ApiResponse<ObjectListResponse2>>

    /**
     * The movie and domain white-list queries both return CursorPage pages of ListEntry.
     */
    @POST("/api-v6/serverBase/movieWhiteList/query")
    fun queryMovieWhiteList(@Body request: RequestBody): Call<ApiResponse<CursorPage>>

    @POST("/api-v6/movie/hotList/search")
    suspend fun searchMovieHotList(@Body request: TokenRequest): ApiResponse<TokenObjectList>

    @POST("/api-v6/newsHub/trendKeywords")
    suspend fun fetchTrendKeywords(@Body request: RequestBody): ApiResponse<TrendKeywordsResponse>

    @POST("/api-v6/newsHub/findByCategory2")
    fun findHotNewsByCategory(@Body request: CategoryRequest): Flow<ApiResponse<NewsResponse>>

    @POST("/api-v6/userInfo/bookmark/send")
    fun sendBookmark(@Body request: ItemListResponse): Call<ApiResponse<ResultResponse>>

    @POST("/api-v6/newsHub/shortVideo/search")
    suspend fun searchShortVideo(@Body request: TokenRequest): ApiResponse<MediaSearchResponse>

    @POST("/api-v6/forecastCondition/moreInfo")
    suspend fun fetchMoreInfo(@Body request: GeoLocation): ApiResponse<WeatherForecast>

    @POST("/api-v6/newsHub/hit/detail")
    suspend fun fetchHitDetail(@Body request: NewsIdRequest): ApiResponse<DetailResponse>

    @POST("/api-v6/userInfo/shortcutBookmark/send")
    fun sendBookmark2(@Body request: NavigationListRequest): Call<ApiResponse<ResultResponse>>
    @POST("/api-v6/central/launch")
    fun launchCentral(@Body request: ApiTypeRequest): Call<ApiResponse<SessionData>>
    @POST("/api-v6/newsHub/hotNews/searchV2")
    fun searchHotNewsV2(@Body request: HotNewsSearchRequest): Flow<ApiResponse<NewsResponse>>
    @POST("/api-v6/movie/error/report")
    suspend fun reportMovieError(@Body request: ErrorResponse): ApiResponse<ResultResponse>

    @POST("/api-v6/newsHub/hotNews/advice")
    fun sendHotNewsAdvice(@Body request: NewsFilterRequest): Call<ApiResponse<ObjectListResponse2>>
    @POST("/api-v6/brainAi/renderV2")
    suspend fun renderBrainAi(@Body request: AskRequest): ApiResponse<TextResponse>
    @POST("/api-v6/forecastCondition/bgPictures")
    suspend fun fetchBgPictures(@Body request: RequestBody): ApiResponse<ObjectsResponse>

    /**
     * This is the only endpoint carrying the AiTimeout annotation, which Retrofit makes visible to
     * interceptors through the request's Invocation tag.
     */
    @AiTimeout
    @POST("/api-v6/brainAi/conversationV2")
    suspend fun conversation(@Body request: SceneRequest): ApiResponse<ConversationResponse>
    @POST("/api-v6/forecastCondition/onStart")
    fun fetchOnStart(@Body request: GeoLocation): Flow<ApiResponse<WeatherBackgroundInfo>>
    @POST("/api-v6/newsHub/newsInfo/detail")
    fun fetchNewsInfoDetail(@Body request: NewsIdRequest): Flow<ApiResponse<NewsInfoResponse>>
    /**
     * ApiResponse<Any> leaves data untyped, so Gson parses it into maps, lists or primitives
     * rather than a model class; sendUserAdvice works the same way.
     */
    @POST("/api-v6/userInfo/send/pushShow")
    suspend fun sendPushShow(@Body request: PushShowRequest): ApiResponse<Any>
    @POST("/api-v6/authorization/logOff")
    fun logOff(@Body request: RequestBody): Flow<ApiResponse<ResultResponse>>

    @POST("/api-v6/serverBase/navigateWebsite/homePage")
    suspend fun fetchHomePageNavigation(@Body request: RequestBody): ApiResponse<CategoryWebsites>
    @POST("/api-v6/serverBase/domainWhiteList/query")
    fun queryDomainWhiteList(@Body request: RequestBody): Call<ApiResponse<CursorPage>>
    @POST("/api-v6/movie/resources/search")
    suspend fun searchMovieResources(@Body request: MovieSearchRequest): ApiResponse<SearchResults>
    @POST("/api-v6/newsHub/hit/today")
    suspend fun fetchHitToday(@Body request: RequestBody): ApiResponse<DetailResponse>

    @POST("/api-v6/authorization/outerLogin")
    suspend fun outerLogin(@Body request: AccountData): ApiResponse<UserResponse>
    @POST("/api-v6/userInfo/userAdvice")
    suspend fun sendUserAdvice(@Body request: ReportRequest): ApiResponse<Any>
    @POST("/api-v6/userInfo/searchHistory/send")
    fun sendSearchHistory(@Body request: StartTimeList): Call<ApiResponse<ResultResponse>>
    @POST("/api-v6/authorization/notifyToken")
    fun notifyToken(@Body request: NotifyRequest): Flow<ApiResponse<ResultResponse>>
    @POST("/api-v6/forecastCondition/alerts")
    suspend fun fetchAlerts(@Body request: GeoLocation): ApiResponse<AlertsResponse>

    /**
     * bgPictures, moreInfo and alerts each appear twice on the same path, once as suspend and once
     * as Flow, so a change to one of these endpoints must be made in both places.
     */
    @POST("/api-v6/forecastCondition/bgPictures")
    fun fetchBgPicturesRx(@Body request: RequestBody): Flow<ApiResponse<ObjectsResponse>>

    @POST("/api-v6/forecastCondition/moreInfo")
    fun fetchMoreInfoRx(@Body request: GeoLocation): Flow<ApiResponse<WeatherForecast>>

    @POST("/api-v6/forecastCondition/alerts")
    fun fetchAlertsRx(@Body request: GeoLocation): Flow<ApiResponse<AlertsResponse>>


}
