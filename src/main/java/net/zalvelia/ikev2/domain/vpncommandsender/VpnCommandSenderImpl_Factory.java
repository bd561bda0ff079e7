/*
 * Supplies VpnCommandSenderImpl instances to Dagger through one shared factory object held in a
 * nested class.
 */
package net.zalvelia.ikev2.domain.vpncommandsender;

import dagger.internal.Factory;

public final class VpnCommandSenderImpl_Factory implements Factory {

    public static final class InstanceHolder {
        private static final VpnCommandSenderImpl_Factory INSTANCE = new VpnCommandSenderImpl_Factory();

        private InstanceHolder() {
        }

        public static VpnCommandSenderImpl_Factory instance() {
            return INSTANCE;
        }
    }

    @Override
    public VpnCommandSenderImpl get() {
        return newInstance();
    }

    /**
     * Every call returns the same holder-owned factory.
     */
    public static VpnCommandSenderImpl_Factory create() {
        return InstanceHolder.instance();
    }

    public static VpnCommandSenderImpl newInstance() {
        return new VpnCommandSenderImpl();
    }
}
