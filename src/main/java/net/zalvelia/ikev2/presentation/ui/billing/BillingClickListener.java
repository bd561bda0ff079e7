/*
 * One OnClickListener class serves six BillingFragment actions. The int given at construction
 * picks which static handler receives the fragment and the clicked view.
 */
package net.zalvelia.ikev2.presentation.ui.billing;

import android.view.View;

// Forwards clicks to the BillingFragment handler chosen by type.
public final class BillingClickListener implements View.OnClickListener {
    /**
     * Mapping: 0 close, 1 continue, 2 restore, 3 terms, 4 privacy, and any other value plan.
     */
    public final int type;
    public final BillingFragment fragment;

    public BillingClickListener(BillingFragment billingFragment, int i) {
        this.type = i;
        this.fragment = billingFragment;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BillingFragment.onCloseClick(this.fragment, view);
                return;
            case 1:
                BillingFragment.onContinueClick(this.fragment, view);
                return;
            case 2:
                BillingFragment.onRestoreClick(this.fragment, view);
                return;
            case 3:
                BillingFragment.onTermsClick(this.fragment, view);
                return;
            case 4:
                BillingFragment.onPrivacyClick(this.fragment, view);
                return;
            // Any type outside 0–4, such as 5 or -1, goes to onPlanClick.
            default:
                BillingFragment.onPlanClick(this.fragment, view);
                return;
        }
    }
}
