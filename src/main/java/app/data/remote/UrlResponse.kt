/*
 * Decodes one nullable URL string; @JvmOverloads adds a no-argument constructor for Java callers.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class UrlResponse @JvmOverloads constructor(
    @SerializedName("url")
    var url: String? = null
)
