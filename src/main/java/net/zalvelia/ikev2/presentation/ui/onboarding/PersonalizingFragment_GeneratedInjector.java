package net.zalvelia.ikev2.presentation.ui.onboarding;

/**
 * Hilt_PersonalizingFragment.inject() casts its component to this type and calls this method once.
 */
public interface PersonalizingFragment_GeneratedInjector {
    void injectPersonalizingFragment(PersonalizingFragment personalizingFragment);
}
