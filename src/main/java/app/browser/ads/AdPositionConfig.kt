/*
 * Ad id plus setting name to integer; isAllowed treats 1 as disabled.
 */
package app.browser.ads

data class AdPositionConfig(
    var id: String? = null,
    var settings: HashMap<String, Int>? = null)
