/*
 * Gives the host app one entry point to the subscription module. init starts Koin with the remote
 * and main modules, so it must run before anything resolves from Koin. purchase opens
 * ManagerActivity with price and term extras. Status fetches go to the domain SubscriptionManager,
 * keyed by ANDROID_ID, and the status getters read the values PrefsUtil stored.
 */
package com.obravio.subscriptionmanager

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.obravio.subscriptionmanager.di.mainModule
import com.obravio.subscriptionmanager.di.remoteModule
import com.obravio.subscriptionmanager.domain.PrefsUtil
import com.obravio.subscriptionmanager.domain.RuPurchaseListener
import com.obravio.subscriptionmanager.ui.ManagerActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

object SubscriptionManager {

    // Throws if a Koin application has already been started
    fun init(context: Context) {
        startKoin {
            androidContext(context)
            modules(remoteModule, mainModule)
        }
    }

    fun setPurchaseListener(listener: RuPurchaseListener) {
        // Kept on the domain object, and each call replaces the previous listener.
        com.obravio.subscriptionmanager.domain.SubscriptionManager.ruPurchaseListener = listener
    }

    fun purchase(price: Int, term: String, context: Context) {
        val intent = Intent(context, ManagerActivity::class.java)
        intent.putExtra("price", price)
        intent.putExtra("term", term)
        ContextCompat.startActivity(context, intent, null)
    }

    fun fetchSubscriptionStatus(context: Context) {
        com.obravio.subscriptionmanager.domain.SubscriptionManager.fetchSubscriptionStatus(getDeviceId(context))
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        // ANDROID_ID is scoped to the app signing key and user on Android 8 and later.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun hasActiveSubscription(): Boolean {
        // Gives the last stored flag and does no network check, so call fetchSubscriptionStatus to
        // refresh it.
        return PrefsUtil.getBoolean("subscription_is_active")
    }

    fun getSubscriptionExpirationTime(): Long {
        // Read straight from PrefsUtil, with the same staleness as hasActiveSubscription.
        return PrefsUtil.getLong("subscription_expiration_time")
    }
}
