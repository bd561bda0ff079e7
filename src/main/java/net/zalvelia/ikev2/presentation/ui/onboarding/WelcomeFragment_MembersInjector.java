/*
 * Fills WelcomeFragment's serversRemoteServiceImpl field from one untyped provider. injectMembers
 * calls get once per run, casts the result to ServersRemoteServiceImpl and assigns it through the
 * static setter, which can also be used alone.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding;

import net.zalvelia.ikev2.data.remote.services.ServersRemoteServiceImpl;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class WelcomeFragment_MembersInjector implements MembersInjector {
    /**
     * Untyped provider. Whatever it returns must be a ServersRemoteServiceImpl, or the cast in
     * injectMembers fails.
     */
    private final Provider serversRemoteServiceImplProvider;

    public WelcomeFragment_MembersInjector(Provider serversRemoteServiceImplProvider) {
        this.serversRemoteServiceImplProvider = serversRemoteServiceImplProvider;
    }

    public static MembersInjector create(Provider serversRemoteServiceImplProvider) {
        return new WelcomeFragment_MembersInjector(serversRemoteServiceImplProvider);
    }

    public static void injectServersRemoteServiceImpl(WelcomeFragment welcomeFragment, ServersRemoteServiceImpl serversRemoteServiceImpl) {
        // Plain assignment. A null value is stored as given.
        welcomeFragment.serversRemoteServiceImpl = serversRemoteServiceImpl;
    }

    public void injectMembers(Object o) {
        // The cast fails for anything that is not a WelcomeFragment.
        injectMembers((WelcomeFragment) o);
    }

    public void injectMembers(WelcomeFragment welcomeFragment) {
        // A fresh get on each run, so the provider's scope decides whether fragments share one
        // service instance.
        injectServersRemoteServiceImpl(welcomeFragment, (ServersRemoteServiceImpl) this.serversRemoteServiceImplProvider.get());
    }
}
