package forecast

import com.google.gson.annotations.SerializedName

/** One weather tip shown in the weather screen's scrolling tip line. */
class Tip {
    @SerializedName("text")
    var text: String? = null
}
