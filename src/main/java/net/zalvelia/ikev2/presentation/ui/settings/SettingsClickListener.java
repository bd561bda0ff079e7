/*
 * Routes clicks from SettingsFragment's option views to one of eight static SettingsFragment
 * handlers; each listener carries the fragment and an action code fixed at construction, and
 * onClick passes the fragment and the clicked view to the handler that code selects.
 */
package net.zalvelia.ikev2.presentation.ui.settings;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int i) {
        this.action = i;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        SettingsFragment settingsFragment = this.fragment;
        // Codes 0 through 6 select the first through seventh handlers; 7 and any other value,
        // negatives included, fall to the eighth. For example, code 3 runs onFourthOptionClicked.
        switch (i) {
            case 0:
                SettingsFragment.onFirstOptionClicked(settingsFragment, view);
                break;
            case 1:
                SettingsFragment.onSecondOptionClicked(settingsFragment, view);
                break;
            case 2:
                SettingsFragment.onThirdOptionClicked(settingsFragment, view);
                break;
            case 3:
                SettingsFragment.onFourthOptionClicked(settingsFragment, view);
                break;
            case 4:
                SettingsFragment.onFifthOptionClicked(settingsFragment, view);
                break;
            case 5:
                SettingsFragment.onSixthOptionClicked(settingsFragment, view);
                break;
            case 6:
                SettingsFragment.onSeventhOptionClicked(settingsFragment, view);
                break;
            default:
                SettingsFragment.onEighthOptionClicked(settingsFragment, view);
                break;
        }
    }
}
