/*
 * Supplies the CommandSender binding to the dependency graph by delegating to
 * MainModule.INSTANCE.provideCommandSender and rejecting a null result. The factory takes no
 * inputs, so create() always returns the one instance kept in InstanceHolder, and get() simply
 * forwards to the static provideCommandSender().
 */
package net.zalvelia.ikev2.di;

import net.zalvelia.ikev2.domain.vpncommandsender.CommandSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideCommandSenderFactory implements Factory {
    @Override
    public CommandSender get() {
        return provideCommandSender();
    }

    public static MainModule_ProvideCommandSenderFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CommandSender provideCommandSender() {
        CommandSender provideCommandSender = MainModule.INSTANCE.provideCommandSender();
        // Throws if the module method returned null, so a caller of get() never receives null.
        Preconditions.checkNotNullFromProvides(provideCommandSender);
        return provideCommandSender;
    }

    public static final class InstanceHolder {
        private static final MainModule_ProvideCommandSenderFactory INSTANCE = new MainModule_ProvideCommandSenderFactory();

        private InstanceHolder() {
        }

        public static MainModule_ProvideCommandSenderFactory getInstance() {
            return INSTANCE;
        }
    }
}
