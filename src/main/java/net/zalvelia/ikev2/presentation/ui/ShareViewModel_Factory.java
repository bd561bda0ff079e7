package net.zalvelia.ikev2.presentation.ui;

import inject.InstanceProvider;
import net.zalvelia.ikev2.presentation.ui.connect.ShareDependencies;

public final class ShareViewModel_Factory implements InstanceProvider {

  @Override
  public Object get() {
    return FactoryBridge.provide(this);
  }

  public static ShareViewModel_Factory create() {
    // Returns null unless both the availability check and the bridge ready state pass, so callers
    // must handle a missing factory.
    return resolveInstance();
  }

  public static ShareViewModel newInstance() {
    return new ShareViewModel();
  }

  // Hands out the shared instance only when the dependency check reports a positive value.
  public static ShareViewModel_Factory resolveInstance() {
    return ShareDependencies.availability() > 0 ? InstanceHolder.instance() : null;
  }

  public ShareViewModel provideViewModel() {
    return ViewModelCreator.create();
  }

  public static final class InstanceHolder {
    /**
     * Built once, on first use of the holder class, so every non-null result is this same object.
     */
    private static final ShareViewModel_Factory INSTANCE = new ShareViewModel_Factory();

    private InstanceHolder() {}

    public static ShareViewModel_Factory instance() {
      return instanceIfReady();
    }

    // The shared instance is returned only when the bridge reports a negative state.
    public static ShareViewModel_Factory instanceIfReady() {
      return FactoryBridge.readyState() < 0 ? INSTANCE : null;
    }
  }
}
