/*
 * Receives the result of a Play Billing purchases query. It forwards the BillingResult and the
 * purchase list, together with the stored Y9 and Kotlin callback, to Y9.a when mode is 0 or to
 * Y9.b otherwise.
 */
package app.dispatch5;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.Y9;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PurchasesListener implements PurchasesResponseListener {
    public final int mode;

    public final Y9 owner;

    public final Function1 callback;

    public PurchasesListener(int mode, Y9 owner, Function1 callback) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        int mode = this.mode;
        Function1 callback = this.callback;
        Y9 owner = this.owner;
        switch (mode) {
            case 0: {
                Y9.a(owner, callback, billingResult, purchases);
                break;
            }
            default: {
                Y9.b(owner, callback, billingResult, purchases);
                break;
            }
        }
    }
}
