/*
 * Sends a click to a ProgressDialog handler picked by mode: 0 calls onCloseClick and every other
 * value calls onNoPurchaseClick, passing the dialog and the clicked view.
 */
package com.obravio.subscriptionmanager.ui;

import android.view.View;

public final class ProgressDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ProgressDialog dialog;

    public ProgressDialogClickListener(ProgressDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ProgressDialog.onCloseClick(dialog, view);
                break;
            default:
                ProgressDialog.onNoPurchaseClick(dialog, view);
                break;
        }
    }
}
