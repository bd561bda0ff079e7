/*
 * Dagger factory for ConnectFragment. create returns one shared factory kept in a holder class,
 * and each get call builds a new fragment with the no-argument constructor.
 */
package net.zalvelia.ikev2.presentation.ui.connect;

import dagger.internal.Factory;

public final class ConnectFragment_Factory implements Factory<ConnectFragment> {
    @Override
    public ConnectFragment get() {
        return newInstance();
    }

    public static ConnectFragment_Factory create() {
        return ConnectFragment_Factory.InstanceHolder.getInstance();
    }

    public static ConnectFragment newInstance() {
        return new ConnectFragment();
    }

    /**
     * The holder's static field is set when the holder class is first loaded, so the shared
     * factory is made once without explicit locking.
     */
    public static final class InstanceHolder {
        private static final ConnectFragment_Factory INSTANCE = new ConnectFragment_Factory();

        private InstanceHolder() {
        }

        public static ConnectFragment_Factory getInstance() {
            return ConnectFragment_Factory.InstanceHolder.INSTANCE;
        }
    }
}
