/*
 * Routes a click to one of two EmailDialog handlers chosen by action: 0 calls onSubmitClick and
 * any other value calls onCancelClick, each given the dialog and the clicked view.
 */
package com.obravio.subscriptionmanager.ui;

import android.view.View;

public final class EmailDialogClickListener implements View.OnClickListener {
    public final int action;
    public final EmailDialog dialog;

    public EmailDialogClickListener(EmailDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                EmailDialog.onSubmitClick(dialog, view);
                break;
            default:
                EmailDialog.onCancelClick(dialog, view);
                break;
        }
    }
}
