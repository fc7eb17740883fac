/*
 * Pairs an integer status code with a string result from an action.
 */
package app.browser.ads

class ActionResult(val code: Int, val result: String)
