/*
 * Declares the main tab fragment and a static helper that casts untyped arguments to the types the
 * view model lazy builder needs and forwards them when the guard check allows.
 */
package net.zalvelia.ikev2.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.d1_2
import viewmodel.ViewModelLazies
import kotlin.reflect.KClass

class MainTabFragment() : Hilt_MainTabFragment(), MainTabUIDelegate {

    companion object {
        // Builds the view model lazy for the fragment; yields null when the guard value is positive.
        @JvmStatic
        fun createViewModelLazy(
            fragment: Any?,
            viewModelClass: Any?,
            storeProducer: Any?,
            extrasProducer: Any?,
            factoryProducer: Any?
        ): d1_2? {
            // The guard is read first, so the casts run only when it is zero or negative; then a
            // wrong type or a null argument fails its non-nullable cast and throws.
            return if (BranchGuard.guardValue() <= 0) ViewModelLazies.createViewModelLazy(
                fragment as Fragment,
                viewModelClass as KClass<*>,
                storeProducer as Function0<*>,
                extrasProducer as Function0<*>,
                factoryProducer as Function0<*>
            ) else null
        }
    }

}
