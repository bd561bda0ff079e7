/*
 * Keeps four untyped slots and casts them to the types the selected case expects only when
 * invoked, so a slot that doesn't fit its case fails with ClassCastException then, not at
 * construction. Cases 0 to 2 build a new network client, ad tracker or view-model holder on each
 * call from lazily held values. Any other case delegates to a factory stored in the first slot.
 */
package app.ads

/**
 * Builds one of several SDK components, chosen by [case], from the captured dependencies.
 */
class ServiceInitializer : Function0<Any> {
    val case: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, case: Int) {
        this.case = case
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Unlike the first constructor, this one stores component in third and loader in second, which
     * matches how cases 1 and 2 cast those slots.
     */
    constructor(component: AndroidComponent, first: Any?, loader: AdLoader2, fourth: Any?, case: Int) {
        this.case = case
        this.third = component
        this.first = first
        this.second = loader
        this.fourth = fourth
    }

    override fun invoke(): Any {
        return when (case) {
            // Here first must be an ExecutorComponent, second an AdController2, third an
            // AppContext and fourth a ServiceBundle.
            0 -> {
                val executors = first as ExecutorComponent
                val scheduledExecutor = executors.scheduledExecutor.value
                val controller = second as AdController2
                NetworkClient(
                    scheduledExecutor,
                    controller.adConfig.value,
                    controller.fingerprint(),
                    controller.base64Wrapper.value,
                    (third as AppContext).contextReference(),
                    executors.executor.value,
                    (fourth as ServiceBundle).dataTransformer()
                )
            }
            1 -> {
                val context = (third as AppContext).context
                val scheduledExecutor = (first as ExecutorComponent).scheduledExecutor.value
                val loader = second as AdLoader2
                AdTracker(
                    context,
                    scheduledExecutor,
                    loader.viewModelHolder.value,
                    loader.apiService.value,
                    (fourth as AdController2).deviceIdReader.value
                )
            }
            // Case 2 reads the controller from first, while case 1 reads it from fourth. The
            // ControllerLambda is wrapped in lazy, so it runs only on first access.
            2 -> {
                val appContext = third as AppContext
                val controller = first as AdController2
                val loader = second as AdLoader2
                ViewModelHolder(
                    appContext.context,
                    appContext.sharedPreferences(),
                    appContext.contextReference(),
                    controller.uiPoster.value,
                    controller.configReference(),
                    controller.authTokenStore.value,
                    controller.gdprManager.value,
                    controller.scopesHolder.value,
                    controller.eventBuilder.value,
                    lazy(ControllerLambda(controller, 6)),
                    loader.appRequest.value,
                    loader.api.value,
                    controller.fingerprint(),
                    loader.sessionTracker.value,
                    controller.deviceIdReader.value,
                    (fourth as StoreComponent).storeModel.value
                )
            }
            else -> {
                // first is called as a three-argument factory with the other slots. The argument
                // types are not checked by this cast.
                @Suppress("UNCHECKED_CAST")
                val factory = first as Function3<Any?, Any?, Any?, Any>
                factory.invoke(second, third, fourth)
            }
        }
    }
}
