package com.obravio.subscriptionmanager.ui;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;

/**
 * Mode 0 routes the result to callback three, 1 to callback two, and any other value to callback
 * one. A result that is not a LottieComposition throws ClassCastException.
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
                ManagerActivity.createProgressDialogWithCallbackThree(activity, (LottieComposition) t);
                break;
            case 1:
                ManagerActivity.createProgressDialogWithCallbackTwo(activity, (LottieComposition) t);
                break;
            default:
                ManagerActivity.createProgressDialogWithCallbackOne(activity, (LottieComposition) t);
                break;
        }
    }
}
