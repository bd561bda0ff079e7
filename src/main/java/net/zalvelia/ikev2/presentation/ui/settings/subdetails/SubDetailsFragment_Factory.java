/*
 * Dagger factory for SubDetailsFragment: get and newInstance each build a new fragment with its
 * no-argument constructor, while create returns one shared factory.
 */
package net.zalvelia.ikev2.presentation.ui.settings.subdetails;

import dagger.internal.Factory;

public final class SubDetailsFragment_Factory implements Factory {
  @Override
  public SubDetailsFragment get() {
    return newInstance();
  }

  public static SubDetailsFragment_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SubDetailsFragment newInstance() {
    return new SubDetailsFragment();
  }

  /**
   * Loaded only on the first create call, so the shared factory is built lazily and once.
   */
  public static final class InstanceHolder {
    private static final SubDetailsFragment_Factory INSTANCE = new SubDetailsFragment_Factory();

    private InstanceHolder() {
    }

    public static SubDetailsFragment_Factory getInstance() {
      return INSTANCE;
    }
  }
}
