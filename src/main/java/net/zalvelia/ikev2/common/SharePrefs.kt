/*
 * Groups key names as compile-time constants inside one object.
 */
package net.zalvelia.ikev2.common

object SharePrefs {
    const val KEY_COUNTRY = "Country"
}
