package app.state.flow

import app.state.flow.l3_2
import app.state.flow.y1_2
import kotlinx.coroutines.CoroutineScope

// Collects the flow into a collector bound to the target
class FlowCollectingLambda(
    @JvmField val flow: vm.k_2,
    @JvmField val target: y1_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The call suspends until the flow completes or the scope is cancelled.
        flow.collect(l3_2(target, 1))
    }
}
