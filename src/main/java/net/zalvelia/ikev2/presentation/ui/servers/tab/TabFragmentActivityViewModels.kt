/*
 * Provides a no-argument function object, built around a fragment, whose invocation returns the
 * result of decodeValue for this instance.
 */
package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class TabFragmentActivityViewModels(private val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {
    companion object {
        private val encodedValues = shortArrayOf(2035, 2020, 2032, 2036, 2024, 2035, 2020, 1984, 2018, 2037, 2024, 2039, 2024, 2037, 2040, 1961, 1960, 1967, 2039, 2024, 2020, 2038, 1996, 2030, 2021, 2020, 2029, 2002, 2037, 2030, 2035, 2020)
    }

    /**
     * Passes this object, not the fragment, to decodeValue and returns that result unchanged.
     */
    override fun invoke(): Any? {
        return decodeValue(this)
    }
}
