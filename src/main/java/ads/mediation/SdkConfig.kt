package ads.mediation

/**
 * The ad SDK configuration the server sends and the app stores (as Base64 JSON): the app key sent
 * with the events and, per scene, the ad formats that may not show there (-1: none may).
 */
class SdkConfig(
    @JvmField var appKey: String? = null,
    @JvmField var restrictions: Map<String, List<Int>>? = null,
)
