/*
 * Packs a PersonalizingFragment and a mode number into a Runnable, so one class can be posted for
 * either of the fragment's two timeout callbacks.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding;

// Runs one of two PersonalizingFragment callbacks, chosen by mode.
public final class PersonalizingFragmentAction implements Runnable {
    public final int mode;
    public final PersonalizingFragment fragment;

    public PersonalizingFragmentAction(PersonalizingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        PersonalizingFragment fragment = this.fragment;
        {
            // Mode 0 runs the personalization timeout. Any other value, such as 1 or -3, runs the
            // Apphud timeout.
            switch (mode) {
                case 0:
                    PersonalizingFragment.onPersonalizationTimeout(fragment);
                    return;
                default:
                    PersonalizingFragment.onApphudTimeout(fragment);
                    return;
            }
        }
    }
}
