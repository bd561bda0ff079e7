package net.zalvelia.ikev2.presentation.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Lambda that supplies the default view model factory of the hosting activity.
class MainTabFragmentActivityFactoryLambda : Lambda<ViewModelProvider.Factory?>(0), Function0<ViewModelProvider.Factory?> {

    companion object {
        /**
         * Returns the activity's default view model factory while the gate reports a
         * positive value, otherwise null.
         */
        @JvmStatic
        fun create(owner: Any?): ViewModelProvider.Factory? {
            // The owner is cast only when the gate is positive; then a null or
            // non-ComponentActivity owner throws, while zero or below returns null.
            return if (ViewModelFactoryGate.flag() > 0) {
                (owner as ComponentActivity).defaultViewModelProviderFactory
            } else null
        }
    }
}
