/*
 * ShareViewModel offers a static helper that casts untyped scope, context and block arguments to
 * coroutine types and passes them, with the mask, to CoroutineLauncher.launchJob when LaunchGate
 * permits.
 */
package net.zalvelia.ikev2.presentation.ui

import jobs.JobHandle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import launcher.CoroutineLauncher
import net.zalvelia.ikev2.presentation.base.BaseViewModel

class ShareViewModel : BaseViewModel() {

                companion object {
                    // Starts the coroutine only while the launch gate reports a value of zero or less;
                    // otherwise nothing is launched and null is returned.
                    @JvmStatic
                    @Suppress("UNCHECKED_CAST")
                    fun launchShare(
                        scope: Any?,
                        context: Any?,
                        block: Any?,
                        mask: Int
                    ): JobHandle? {
                        // The gate is read once per call: a state of 0 launches, and 1 returns
                        // null.
                        return if (LaunchGate.gateState() <= 0) {
                            // A null or mismatched scope or context fails its cast and throws
                            // before any launch; the block cast checks only that it is a
                            // Function2.
                            CoroutineLauncher.launchJob(
                                scope as CoroutineScope,
                                context as CoroutineContext,
                                block as Function2<Any?, Any?, Any?>,
                                mask
                            )
                        } else {
                            null
                        }
                    }
                }
}
