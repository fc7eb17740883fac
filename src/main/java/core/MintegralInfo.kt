package core

import config.Credentials

/** Mintegral's app id and app key for this app. */
class MintegralInfo(appId: String, appKey: String) : Credentials(appId, appKey)
