/*
 * Dagger factory for SubDetailsViewModel: get asks the provider for a Context on every call and
 * builds a new view model from it.
 */
package net.zalvelia.ikev2.presentation.ui.settings.subdetails;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubDetailsViewModel_Factory implements Factory {
  private final Provider appContextProvider;

  public SubDetailsViewModel_Factory(Provider appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SubDetailsViewModel get() {
    // The provider is raw, so its result is cast; a provider yielding a non-Context fails here
    // with ClassCastException.
    return newInstance((Context) appContextProvider.get());
  }

  public static SubDetailsViewModel_Factory create(Provider appContextProvider) {
    return new SubDetailsViewModel_Factory(appContextProvider);
  }

  public static SubDetailsViewModel newInstance(Context appContext) {
    return new SubDetailsViewModel(appContext);
  }
}
