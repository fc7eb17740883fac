package ads.mediation

/** Base of the config server's answers that Gson reads. */
abstract class ConfigResponseBase
