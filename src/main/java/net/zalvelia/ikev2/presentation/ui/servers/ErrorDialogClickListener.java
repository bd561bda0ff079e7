/*
 * Routes clicks from LoadingServersErrorDialog buttons to the dialog's static cancel or retry
 * handler, chosen by the action code fixed at construction.
 */
package net.zalvelia.ikev2.presentation.ui.servers;

import android.view.View;

public final class ErrorDialogClickListener implements View.OnClickListener {
    public final int action;
    public final LoadingServersErrorDialog dialog;

    public ErrorDialogClickListener(LoadingServersErrorDialog loadingServersErrorDialog, int i) {
        this.action = i;
        this.dialog = loadingServersErrorDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects cancel; any other code, such as 1 or -1, runs retry.
        switch (this.action) {
            case 0:
                LoadingServersErrorDialog.onCancelClicked(this.dialog, view);
                break;
            default:
                LoadingServersErrorDialog.onRetryClicked(this.dialog, view);
                break;
        }
    }
}
