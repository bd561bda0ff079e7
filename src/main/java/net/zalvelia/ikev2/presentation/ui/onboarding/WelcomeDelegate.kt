/*
 * Lets onboarding screens ask their host to start buying a named product.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding

interface WelcomeDelegate{

    fun  startPlan(
        productName: String,
        closePaywall: () -> Unit
    )

}
