/*
 * Declares a no-argument function type that yields a ViewModelProvider.Factory, plus a static
 * helper that returns a shared short array only while a counter reports a positive count.
 */
package net.zalvelia.ikev2.presentation.ui

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * Passing arity 0 to Lambda matches the Function0 interface.
 */
class MainTabFragmentActivityViewModelsLambda :
    Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {

    companion object {
            // Returns the shared short array when the count is positive, and null otherwise.
            @JvmStatic
            fun shortsIfCounted(): ShortArray? {
                        var result: ShortArray?
                        if (ShortCounts.count() > 0) {
                                    result = short_
                                } else {
                                    result = null
                                }
                        return result
                    }
        }
}
