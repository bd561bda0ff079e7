/*
 * Entry point in the fragment component. Hilt_BillingFragment casts its component to this
 * interface and calls injectBillingFragment once to fill BillingFragment's injected members.
 */
package net.zalvelia.ikev2.presentation.ui.billing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = BillingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BillingFragment_GeneratedInjector {
    void injectBillingFragment(BillingFragment billingFragment);
}
