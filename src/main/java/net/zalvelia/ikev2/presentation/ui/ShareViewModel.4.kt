package net.zalvelia.ikev2.presentation.ui

import androidx.lifecycle.c1_2
import scope.ScopeProvider
import kotlinx.coroutines.CoroutineScope
import net.zalvelia.ikev2.presentation.base.BaseViewModel

class ShareViewModel : BaseViewModel() {
    /**
     * When the count is not positive, a null or non-c1_2 owner makes the cast throw.
     */
    companion object {
        // Resolves the coroutine scope of the given owner only while the count is not positive.
        @JvmStatic
        fun scopeFor(o: Any?): CoroutineScope? =
            if (Source.count() <= 0) ScopeProvider.scopeOf(o as c1_2) else null
    }
}
