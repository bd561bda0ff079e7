package net.zalvelia.ikev2.di

import android.content.Context

import retrofit2.Retrofit

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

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

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.converter.gson.GsonConverterFactory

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
        logging: HttpLoggingInterceptor
    ): Retrofit {
        val clientBuilder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        clientBuilder.connectTimeout(30L, unit)
        // All three settings use 30 with TimeUnit.SECONDS, so changing unit rescales every one of
        // them.
        clientBuilder.writeTimeout(30L, unit)
        clientBuilder.readTimeout(30L, unit)
        // Adds the custom headers to every request
        clientBuilder.addInterceptor { chain: Interceptor.Chain ->
            val requestBuilder = chain.request().newBuilder()
            requestBuilder.addHeader("tv-platform", "android")
            // Version and build are fixed strings; they do not follow the app's build
            // configuration.
            requestBuilder.addHeader("tv-version", "3.2.3")
            requestBuilder.addHeader("tv-build", "364")
            requestBuilder.addHeader("tv-v-type", "mb")
            // Locale is read inside the lambda, not when the client is built.
            requestBuilder.addHeader("tv-locale", Locale.getDefault().language)
            requestBuilder.addHeader("tv-country", Locale.getDefault().country)
            // The rebuilt request, with the added headers, is the one passed on.
            chain.proceed(requestBuilder.build())
        }
        clientBuilder.addInterceptor(logging)
        val client = clientBuilder.build()
        val retrofitBuilder = Retrofit.Builder()
        // The base URL comes from a string resource, so it can differ by resource configuration.
        retrofitBuilder.baseUrl(context.getString(R.string.base_url))
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        retrofitBuilder.client(client)
        return retrofitBuilder.build()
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
    fun provideApiService(retrofit: Retrofit): ApiService {
        // Being @Singleton, one ApiService is shared by every repository that injects it.
        return retrofit.create(ApiService::class.java)
    }

    /**
     * Provides an instance of HttpLoggingInterceptor for logging HTTP network traffic.
     *
     * @return The configured HttpLoggingInterceptor instance.
     */
    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE
        return logging
    }
}
