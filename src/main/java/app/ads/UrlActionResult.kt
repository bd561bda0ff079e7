/*
 * Holds one action name as an immutable value with generated equality.
 */
package app.ads

data class UrlActionResult(val actionName: String)
