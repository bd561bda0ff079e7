package net.zalvelia.ikev2.presentation.ui

import model.ShareResult
import net.zalvelia.ikev2.presentation.base.BaseViewModel
import sharing.ShareResults

class ShareViewModel : BaseViewModel() {

    /**
     * The status is read on each call, so no result is kept between calls.
     */
    companion object {
        // Gives the error result when the shared status code is negative, otherwise null.
        @JvmStatic
        fun shareResultOrNull(): ShareResult? = if (ShareStateHolder.statusCode() < 0) ShareResults.error else null
    }

}
