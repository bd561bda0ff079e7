/*
 * Runnable bound to a ConnectScreenViewModel that runs one of five static callbacks, chosen by
 * kind, and passes the view model as the only argument. Nothing is returned, so every effect
 * happens through the view model or the callback itself.
 */
package net.zalvelia.ikev2.presentation.ui.connect;

public final class ConnectScreenViewModelRunnable implements Runnable {
    public final int kind;
    public final ConnectScreenViewModel viewModel;

    public ConnectScreenViewModelRunnable(ConnectScreenViewModel connectScreenViewModel, int kind) {
        this.kind = kind;
        this.viewModel = connectScreenViewModel;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ConnectScreenViewModel connectScreenViewModel = this.viewModel;
        switch (kind) {
            case 0:
                // Unlike the other cases, this callback lives on
                // ConnectScreenViewModel$waitForServerConfig$1$1 rather than on
                // ConnectScreenViewModel.
                ConnectScreenViewModel$waitForServerConfig$1$1.waitForServerConfig$lambda$1$lambda$0(connectScreenViewModel);
                return;
            case 1:
                ConnectScreenViewModel.showNoInternetToast$lambda$48(connectScreenViewModel);
                return;
            case 2:
                ConnectScreenViewModel.startServerSelectionCountdown$lambda$11(connectScreenViewModel);
                return;
            case 3:
                ConnectScreenViewModel.showRewardedAd$lambda$1(connectScreenViewModel);
                return;
            // Any kind outside 0 to 3 runs handleReviewAction$lambda$27.
            default:
                ConnectScreenViewModel.handleReviewAction$lambda$27(connectScreenViewModel);
                return;
        }
    }
}
