/*
 * Wraps one placement string in a Serializable object with no further behavior.
 */
package app.download.model

import java.io.Serializable

class AdPlacement(val placement: String) : Serializable
