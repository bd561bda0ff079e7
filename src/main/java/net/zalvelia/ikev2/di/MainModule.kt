package net.zalvelia.ikev2.di

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import net.zalvelia.ikev2.domain.vpncommandsender.CommandSender
import net.zalvelia.ikev2.domain.vpncommandsender.VpnCommandSenderImpl

/**
 * Hilt module for providing main application-level dependencies.
 *
 * This module provides application-wide singleton dependencies that are not tied to
 * a specific feature or network layer. It includes essential utilities and services
 * commonly used across the application.
 */
@Module
@InstallIn(SingletonComponent::class)
object MainModule {

    @Provides
    @Singleton
    fun provideSharedPreferences(
        @ApplicationContext context: Context
    ): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Provides a singleton instance of [CommandSender].
     *
     * This function is used by Hilt to inject a [CommandSender] implementation
     * into components that require VPN command handling. It returns
     * an instance of [VpnCommandSenderImpl].
     *
     * @return A singleton instance of [CommandSender].
     */
    @Provides
    @Singleton
    fun provideCommandSender(): CommandSender {
        // Created with no arguments; @Singleton makes every CommandSender injection share this one
        // instance.
        return VpnCommandSenderImpl()
    }
}
