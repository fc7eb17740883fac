package ads.mediation

/** Base of the mediation config parts that Gson reads from the config server's answer. */
abstract class ConfigBase
