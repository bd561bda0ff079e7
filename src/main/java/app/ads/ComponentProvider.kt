/*
 * Builds one dependency from a shared SdkComponents graph, choosing which one by the integer id
 * given at construction. Because invoke takes no arguments, instances can serve as lazy factories.
 * Ids 0 to 5 build objects from the graph's lazies and accessors. Ids 6 to 8 return members the
 * graph already holds. Any other id returns a ServiceBundle of three lazies, and each of those
 * wraps a new provider for id 6, 7 or 8.
 */
package app.ads

import android.app.Application
import androidx.datastore.preferences.protobuf.q1_2
import kotlin.jvm.internal.Lambda

/**
 * Provides the SDK component selected by [id].
 */
class ComponentProvider(private val components: SdkComponents, private val id: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                // The application is read twice, once for its context and once for the instance
                // itself. A null on either read logs an error and throws, so case 0 fails until
                // the application has been set.
                val appCtx = (components.application
                    ?: run {
                        AdUtils.logError("Missing application. Cannot start Chartboost SDK.", null)
                        throw q1_2("Chartboost SDK is not initialized, call Chartboost.initWithAppId first")
                    }).applicationContext
                val app: Application = components.application
                    ?: run {
                        AdUtils.logError("Missing application. Cannot start Chartboost SDK.", null)
                        throw q1_2("Chartboost SDK is not initialized, call Chartboost.initWithAppId first")
                    }
                return AppContext(app, appCtx)
            }
            1 -> return AdController2(
                components.androidComponent(), components.adCache.value,
                components.moduleContainer.value, components.trackerComponent(),
            )
            2 -> return ImpressionRecorder(components.androidComponent(), components.eventReporter())
            3 -> return ModuleHolder(components.androidComponent(), components.trackerComponent())
            4 -> return ComponentHolder(components.androidComponent(), components.trackerComponent())
            5 -> return AdLoader2(
                components.androidComponent(), components.adCache.value, components.eventReporter(),
                components.impressionRecorder.value, components.trackerComponent(),
            )
            6 -> return components.androidComponent()
            7 -> return components.eventReporter()
            // This assumes moduleContainer holds a ModuleHolder, and any other type throws
            // ClassCastException.
            8 -> return (components.moduleContainer.value as ModuleHolder).adPipeline.value
            else -> {
                // Lazily resolved providers for cases 6, 7 and 8
                val androidLazy = p8.a_2.X1(ComponentProvider(components, 6))
                val eventsLazy = p8.a_2.X1(ComponentProvider(components, 7))
                val pipelineLazy = p8.a_2.X1(ComponentProvider(components, 8))
                return ServiceBundle(androidLazy, eventsLazy, pipelineLazy)
            }
        }
    }
}
