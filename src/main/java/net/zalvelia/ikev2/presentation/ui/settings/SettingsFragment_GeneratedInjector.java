package net.zalvelia.ikev2.presentation.ui.settings;

/**
 * inject() casts the fragment's component to this type.
 */
public interface SettingsFragment_GeneratedInjector {
    void injectSettingsFragment(SettingsFragment settingsFragment);
}
