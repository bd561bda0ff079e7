/*
 * Builds a g1_2 on each invoke by chaining ownerOf, hostOf and factoryOf, then passes it to verify
 * before returning it.
 */
package net.zalvelia.ikev2.presentation.ui

import androidx.lifecycle.g1_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Default producer used by MainTabFragment's activityViewModels delegate.
 */
class MainTabFragmentActivityViewModelFactory : Lambda<g1_2>(0), Function0<g1_2> {

    override fun invoke(): g1_2 {
        val value = factoryOf(hostOf(ownerOf(this)))
        // verify runs before the return, with a string fetched from StringPool.
        verify(value, StringPool.get(stringData(), 0, 49, 337))
        return value
    }
}
