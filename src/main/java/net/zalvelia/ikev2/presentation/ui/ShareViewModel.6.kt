package net.zalvelia.ikev2.presentation.ui

import contexts.ContextElement
import kotlin.coroutines.CoroutineContext
import net.zalvelia.ikev2.presentation.base.BaseViewModel

class ShareViewModel : BaseViewModel() {

    companion object {
        // Adds the given context to the element while the control flag is negative, otherwise yields null.
        @JvmStatic
        fun mergeContexts(left: Any?, right: Any?): CoroutineContext? {
            // Casts run only when the flag is negative; a null or mismatched argument then throws
            // instead of returning null.
            return if (ControlFlag.value() < 0) (left as ContextElement).plus(right as CoroutineContext) else null
        }
    }
}
