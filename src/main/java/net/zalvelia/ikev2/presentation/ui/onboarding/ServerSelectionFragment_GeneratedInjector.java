package net.zalvelia.ikev2.presentation.ui.onboarding;

/**
 * Hilt_ServerSelectionFragment.inject() casts its component to this type and calls this method
 * once.
 */
public interface ServerSelectionFragment_GeneratedInjector {
    void injectServerSelectionFragment(ServerSelectionFragment serverSelectionFragment);
}
