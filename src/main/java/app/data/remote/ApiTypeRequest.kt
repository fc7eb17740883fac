/*
 * Request body for the central launch call, carrying one api_type number that defaults to 0.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class ApiTypeRequest {
    @SerializedName("api_type")
    private var apiType: Int? = 0

    constructor() {}
    constructor(apiType: Int?) {
        this.apiType = apiType
    }
}
