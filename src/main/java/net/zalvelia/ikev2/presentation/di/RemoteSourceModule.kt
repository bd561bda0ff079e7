/*
 * Builds the network stack. A Gson maps snake_case JSON names to camelCase fields, and an OkHttp
 * client with 30-second timeouts adds app headers to every request. A Retrofit built on both then
 * creates ApiService. provideRetrofit needs the Gson and the logging interceptor, and
 * provideApiService needs the Retrofit.
 */
package net.zalvelia.ikev2.presentation.di

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.data.remote.ApiService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RemoteSourceModule {

    fun provideGson(): Gson {
        // For example, a field named serverName is read from and written to the JSON key
        // server_name.
        return GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    }

    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // Level NONE keeps the interceptor in the chain but logs nothing.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    fun provideRetrofit(
        @ApplicationContext context: Context,
        gson: Gson,
        logging: HttpLoggingInterceptor
    ): Retrofit {
        // 30 second timeouts, header interceptor, then logging
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.writeTimeout(30L, TimeUnit.SECONDS)
        builder.addInterceptor(RemoteSourceModule::intercept)
        // Added after the header interceptor, so any logging would show requests with the headers
        // already on them.
        builder.addInterceptor(logging)
        val client = builder.build()

        // Retrofit with the Gson converter; the base URL must end in a slash.
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()
    }

    /**
     * Copies the outgoing request, adds fixed app identity headers and the device's language and
     * country, then sends the copy on.
     */
    private fun intercept(chain: Interceptor.Chain): Response {
        val request: Request.Builder = chain.request().newBuilder()
        request.addHeader("tv-platform", "android")
        request.addHeader("tv-version", "2.1.1")
        request.addHeader("tv-build", "251")
        request.addHeader("tv-v-type", "ss")

        // Read on each request, so a locale change applies to the next call; for example, en_US
        // gives tv-locale en and tv-country US.
        val currentLanguage = Locale.getDefault().language
        request.addHeader("tv-locale", currentLanguage)

        val countryCode = Locale.getDefault().country
        request.addHeader("tv-country", countryCode)

        return chain.proceed(request.build())
    }


    fun provideApiService(retrofit: Retrofit): ApiService {
        // Retrofit creates an implementation of the ApiService interface from its annotations.
        return retrofit.create(ApiService::class.java)
    }
}
