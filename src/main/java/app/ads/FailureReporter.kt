/*
 * On invoke, sends the listener, cast to f_2, a7.f_2(ad, 0) with SESSION_NOT_STARTED when which is
 * 0, or BANNER_DISABLED for any other value.
 */
package app.ads

class FailureReporter(
    private val listener: r8.b_2,
    private val ad: q8.b_2,
    private val which: Int,
) : () -> Unit {

    override fun invoke() {
        when (which) {
            0 -> (listener as org.bidon.chartboost.impl.f_2).f(
                a7.f_2(ad, 0),
                d7.f_2(s8.a_2.SESSION_NOT_STARTED),
            )
            else -> (listener as org.bidon.chartboost.impl.f_2).f(
                a7.f_2(ad, 0),
                d7.f_2(s8.a_2.BANNER_DISABLED),
            )
        }
    }
}
