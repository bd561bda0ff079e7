/*
 * Zero-argument Kotlin function whose invoke returns the result of one of four BillingFragment
 * static callbacks, chosen by the int given at construction.
 */
package net.zalvelia.ikev2.presentation.ui.billing;

import kotlin.jvm.functions.Function0;

// Supplies the BillingFragment callback result chosen by type.
public final class BillingValueSupplier implements Function0 {
    /**
     * Mapping: 0 initMainDelegate, 1 onWelcomePlanClosed, 2 onMainPlanClosed, and any other value
     * initWelcomeDelegate.
     */
    public final int type;
    public final BillingFragment fragment;

    public BillingValueSupplier(BillingFragment billingFragment, int i) {
        this.type = i;
        this.fragment = billingFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return BillingFragment.initMainDelegate(this.fragment);
            case 1:
                return BillingFragment.onWelcomePlanClosed(this.fragment);
            case 2:
                return BillingFragment.onMainPlanClosed(this.fragment);
            default:
                return BillingFragment.initWelcomeDelegate(this.fragment);
        }
    }
}
