package net.zalvelia.ikev2.presentation.ui.billing;

/**
 * The generated component implements this. inject() casts the component to this type to fill
 * BillingFragment's fields.
 */
public interface BillingFragment_GeneratedInjector {
    void injectBillingFragment(BillingFragment billingFragment);
}
