package com.obravio.subscriptionmanager.ui;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.j_2;

/**
 * Mode 0 routes the result to callback three, 1 to callback two, and any other value to callback
 * one. A result that is not a j_2 throws ClassCastException.
 */
public final class ManagerActivityLottieListener implements LottieListener {
    public final int mode;
    public final ManagerActivity activity;

    public ManagerActivityLottieListener(ManagerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object t) {
        switch (mode) {
            case 0:
                ManagerActivity.createProgressDialogWithCallbackThree(activity, (j_2) t);
                break;
            case 1:
                ManagerActivity.createProgressDialogWithCallbackTwo(activity, (j_2) t);
                break;
            default:
                ManagerActivity.createProgressDialogWithCallbackOne(activity, (j_2) t);
                break;
        }
    }
}
