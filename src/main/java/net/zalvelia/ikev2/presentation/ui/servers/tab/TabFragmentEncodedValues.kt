package net.zalvelia.ikev2.presentation.ui.servers.tab

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class TabFragmentEncodedValues : Lambda<Any?>(0), Function0<Any?> {

    companion object {

        /**
         * Returned without copying, so a caller that writes into this array changes what every
         * later caller receives.
         */
        private val encodedValues = shortArrayOf(2035, 2020, 2032, 2036, 2024, 2035, 2020, 1984, 2018, 2037, 2024, 2039, 2024, 2037, 2040, 1961, 1960, 1967, 2039, 2024, 2020, 2038, 1996, 2030, 2021, 2020, 2029, 2002, 2037, 2030, 2035, 2020)

        // The table is only handed out while the gate value is not positive.
        @JvmStatic
        fun encodedValuesOrNull(): ShortArray? {
            return if (OpaquePredicate.value() <= 0) encodedValues else null
        }
    }
}
