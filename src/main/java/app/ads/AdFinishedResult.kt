/*
 * Builds a y4_2 with two fixed arguments of 1, then changes two inherited fields when a is a
 * finish outcome.
 */
package app.ads

import app.ads.d6_2
import app.ads.f1_2
import app.ads.f6_2
import app.ads.v5_2
import app.ads.y4_2

internal class AdFinishedResult(
    reason: f6_2?,
    message: String,
    adType: String = "",
    location: String = "",
    data: p8.b_2? = null,
    trackAd: f1_2 = f1_2(),
) : y4_2(reason, message, adType, location, data, 1, trackAd, 1) {

    init {
        // Only these four finish values set l to 2 and h to true.
        if (a == v5_2.FINISH_SUCCESS || a == v5_2.FINISH_FAILURE ||
            a == d6_2.FINISH_SUCCESS || a == d6_2.FINISH_FAILURE
        ) {
            l = 2
            h = true
        }
    }
}
