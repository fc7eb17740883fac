package bean

import java.io.Serializable

/** The base of the app's data beans: each can be written and read back whole. */
abstract class BaseBean : Serializable
