/*
 * Supplies CurrentServerRepositoryImpl objects to Dagger through one shared factory held in
 * InstanceHolder. The repository needs no dependencies, yet each get() still builds a fresh
 * object.
 */
package net.zalvelia.ikev2.data.local.repositories;

import dagger.internal.Factory;

public final class CurrentServerRepositoryImpl_Factory implements Factory<CurrentServerRepositoryImpl> {
  @Override
  public CurrentServerRepositoryImpl get() {
    // Nothing is cached here, so any sharing of one repository must come from scoping outside this
    // factory.
    return newInstance();
  }

  public static CurrentServerRepositoryImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static CurrentServerRepositoryImpl newInstance() {
    return new CurrentServerRepositoryImpl();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first loaded; the JVM runs that class initialization a
     * single time, even across threads.
     */
    private static final CurrentServerRepositoryImpl_Factory INSTANCE = new CurrentServerRepositoryImpl_Factory();

    private InstanceHolder() {
    }

    public static CurrentServerRepositoryImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
