package net.zalvelia.ikev2.presentation.ui.onboarding;

/**
 * Hilt_WelcomeActivity.inject() casts its component to this type and calls this method once.
 */
public interface WelcomeActivity_GeneratedInjector {
    void injectWelcomeActivity(WelcomeActivity welcomeActivity);
}
