/*
 * Main tab fragment whose static checkStatus forwards target and message only when
 * resolver.result() is negative.
 */
package net.zalvelia.ikev2.presentation.ui

import kotlin.jvm.internal.l_2

class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    companion object {

        @JvmStatic
        fun checkStatus(target: Any?, message: Any?) {
            if (resolver.result() < 0) {
                // A non-null message that is not a String makes this cast throw
                // ClassCastException.
                l_2.e(target, message as String?)
            }
        }
    }
}
