package net.zalvelia.ikev2.presentation.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Deferred provider bound to the owning fragment; the value it supplies is
// computed by the shared resolve helper.
class MainTabActivityViewModelProvider(
    private val fragment: Fragment
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Takes no arguments, matching the arity 0 given to Lambda; this class keeps no cached value,
     * so each call goes through resolve again.
     */
    override fun invoke(): Any? {
        return resolve(this)
    }

    companion object {
        /**
         * Held in the companion object, so one array is shared by every provider instance.
         */
        private val encodedChars = shortArrayOf(
            291, 308, 288, 292, 312, 291, 308, 272, 306, 293, 312, 295, 312, 293, 296,
            377, 376, 383, 309, 308, 311, 304, 292, 317, 293, 263, 312, 308, 294, 284, 318, 309, 308, 317, 257, 291,
            318, 295, 312, 309, 308, 291, 279, 304, 306, 293, 318, 291, 296
        )
    }
}
