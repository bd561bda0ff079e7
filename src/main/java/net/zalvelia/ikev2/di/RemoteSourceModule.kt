package net.zalvelia.ikev2.di

import android.content.Context

import bo.b_2

import bp.v0_2
import bp.w0_2

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import cp.a_2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.data.remote.ApiService

import nn.b0_2
import nn.h0_2
import nn.i0_2

import sn.f_2

/**
 * Hilt module for providing dependencies related to the remote data source.
 *
 * This module provides all the necessary components for network communication,
 * specifically for setting up Retrofit, OkHttp, and related utilities like Gson for JSON parsing.
 * It also handles HTTP interceptors for adding headers and logging network requests.
 */
@Module
@InstallIn(SingletonComponent::class)
object RemoteSourceModule {

    /**
     * Provides the Retrofit instance for making network requests.
     * Configures OkHttpClient with timeouts, interceptors, and logging.
     *
     * @param context The application context, used to retrieve the base URL from resources.
     * @param gson The Gson instance used for JSON parsing.
     * @param logging The HttpLoggingInterceptor to log HTTP requests and responses.
     * @return A configured Retrofit instance.
     */
    @Provides
    @Singleton
    fun provideRetrofit(
        @ApplicationContext context: Context,
        gson: Gson,
        logging: b_2
    ): w0_2 {
        val clientBuilder = h0_2()
        val unit = TimeUnit.SECONDS
        clientBuilder.c(30L, unit)
        // All three settings use 30 with TimeUnit.SECONDS, so changing unit rescales every one of
        // them.
        clientBuilder.A = on.a_2.b("timeout", 30L, unit)
        clientBuilder.b(30L, unit)
        // Adds the custom headers to every request
        clientBuilder.a { chain: b0_2 ->
            val realChain = chain as f_2
            val requestBuilder = realChain.e.b()
            requestBuilder.a("tv-platform", "android")
            // Version and build are fixed strings; they do not follow the app's build
            // configuration.
            requestBuilder.a("tv-version", "3.2.3")
            requestBuilder.a("tv-build", "364")
            requestBuilder.a("tv-v-type", "mb")
            // Locale is read inside the lambda, not when the client is built.
            requestBuilder.a("tv-locale", Locale.getDefault().language)
            requestBuilder.a("tv-country", Locale.getDefault().country)
            // The rebuilt request, with the added headers, is the one passed on.
            realChain.b(requestBuilder.b())
        }
        clientBuilder.a(logging)
        val client = i0_2(clientBuilder)
        val retrofitBuilder = v0_2()
        // The base URL comes from a string resource, so it can differ by resource configuration.
        retrofitBuilder.a(context.getString(R.string.base_url))
        retrofitBuilder.c.add(a_2(gson))
        retrofitBuilder.a = client
        return retrofitBuilder.b()
    }

    /**
     * Provides an instance of GSON to handle JSON serialization and deserialization.
     *
     * @return The GSON instance configured with lower case policies.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson {
        // With this policy, fields without an explicit name are converted, for example serverIP to
        // "server_i_p" and connectionTime to "connection_time".
        return GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    /**
     * Provides a Retrofit API service instance.
     *
     * @param retrofit The Retrofit instance used for making network requests.
     * @return The ApiService interface for making API calls.
     */
    @Provides
    @Singleton
    fun provideApiService(retrofit: w0_2): ApiService {
        // Being @Singleton, one ApiService is shared by every repository that injects it.
        return retrofit.b(ApiService::class.java)
    }

    /**
     * Provides an instance of HttpLoggingInterceptor for logging HTTP network traffic.
     *
     * @return The configured HttpLoggingInterceptor instance.
     */
    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): b_2 {
        val logging = b_2()
        logging.b = 1
        return logging
    }
}
