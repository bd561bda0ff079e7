package net.zalvelia.ikev2.presentation.ui.onboarding;

/**
 * Hilt_WelcomeFragment.inject() casts its component to this type and calls this method once.
 */
public interface WelcomeFragment_GeneratedInjector {
    void injectWelcomeFragment(WelcomeFragment welcomeFragment);
}
