/*
 * Routes a click to one of three static handlers on BeforeRewardedDialog, chosen by the kind
 * number fixed at construction. One listener class can therefore serve several buttons of the same
 * dialog, each passing the dialog and the clicked view.
 */
package net.zalvelia.ikev2.presentation.ui.connect;

import android.view.View;

public final class BeforeRewardedDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final BeforeRewardedDialog dialog;

    public BeforeRewardedDialogClickListener(BeforeRewardedDialog beforeRewardedDialog, int kind) {
        this.kind = kind;
        this.dialog = beforeRewardedDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BeforeRewardedDialog beforeRewardedDialog = this.dialog;
        // Kinds 0 and 1 have their own handlers; any other value, not only 2, falls through to
        // setupViews$lambda$1.
        switch (kind) {
            case 0:
                BeforeRewardedDialog.setupViews$lambda$0(beforeRewardedDialog, view);
                break;
            case 1:
                BeforeRewardedDialog.setupViews$lambda$2(beforeRewardedDialog, view);
                break;
            default:
                BeforeRewardedDialog.setupViews$lambda$1(beforeRewardedDialog, view);
                break;
        }
    }
}
