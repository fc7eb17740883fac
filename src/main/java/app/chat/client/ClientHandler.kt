package app.chat.client

import com.google.mlkit.common.sdkinternal.ExecutorSelector
import com.google.mlkit.common.sdkinternal.SharedPrefManager

/** The recognizer client's settings, as the component registrar hands them out. */
class ClientConfig

/**
 * The recognizer client built by the component registrar from its settings ([config]), the
 * executor it runs tasks on ([executor]) and the shared preferences it keeps its state in ([prefs]).
 */
class ClientHandler(
    @JvmField val config: ClientConfig?,
    @JvmField val executor: ExecutorSelector?,
    @JvmField val prefs: SharedPrefManager?,
)
