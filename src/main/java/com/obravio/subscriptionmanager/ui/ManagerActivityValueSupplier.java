/*
 * Lets one Function0 class stand for six ManagerActivity actions, chosen by mode at construction.
 * Modes 0 to 4 pick the finish methods in the order of the switch, and any other value, negative
 * ones included, calls submitEmailFromDialog. invoke returns whatever the chosen method returns.
 */
package com.obravio.subscriptionmanager.ui;

import kotlin.jvm.functions.Function0;

public final class ManagerActivityValueSupplier implements Function0 {
    public final int mode;
    public final ManagerActivity activity;

    public ManagerActivityValueSupplier(ManagerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return ManagerActivity$observeUiUpdates$1$1.finishFromUiUpdates(activity);
            case 1:
                return ManagerActivity.finishFromEmailDialog(activity);
            case 2:
                return ManagerActivity.finishFromProgressCallbackThree(activity);
            case 3:
                return ManagerActivity.finishFromProgressCallbackTwo(activity);
            case 4:
                return ManagerActivity.finishFromProgressCallbackOne(activity);
            default:
                return ManagerActivity.submitEmailFromDialog(activity);
        }
    }
}
