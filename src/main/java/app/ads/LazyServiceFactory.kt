/*
 * Deferred factory whose type code picks what to build from a lazily held AppContext or
 * AdController2. Each call forces the Lazy, so a wrong cast fails only when invoke runs, not at
 * construction.
 */
package app.ads

import kotlin.jvm.internal.Lambda

class LazyServiceFactory(val source: Lazy<*>, val type: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (type) {
            0 -> return SettingsSource((source.value as AppContext).baseSettings,
                (source.value as AppContext).configSource.value)
            1 -> {
                val state = (source.value as AdController2).pipelineRef().get() as EventState
                val details = state.details
                return EventPayload(details.primaryValue, details.secondaryValue)
            }
            2 -> return (source.value as AdController2).adController()
            else -> return ((source.value as AdController2).pipelineRef().get() as EventState).details
        }
    }
}
