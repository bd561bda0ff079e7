/*
 * A view model whose serverLiveData getter calls serverLiveDataFor with itself on every read.
 */
package net.zalvelia.ikev2.presentation.ui

import androidx.lifecycle.g0_2
import net.zalvelia.ikev2.presentation.base.BaseViewModel

class ShareViewModel : BaseViewModel() {

    val serverLiveData: g0_2
        get() = serverLiveDataFor(this)
}
