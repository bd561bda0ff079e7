/*
 * Builds the network and payment graph as Koin singletons. Gson feeds Retrofit, Retrofit creates
 * the API service, and that API service backs both repositories, which in turn back the
 * subscription and payment services. Each provider is a plain function, so the same graph can be
 * built by hand. Retrofit and the payment service also need a Context, which this module does not
 * declare, so it must resolve elsewhere in the Koin graph.
 */
package com.obravio.subscriptionmanager.di

import android.content.Context
import com.obravio.subscriptionmanager.R
import com.obravio.subscriptionmanager.data.repositories.PaymentRepository
import com.obravio.subscriptionmanager.data.repositories.PaymentRepositoryImpl
import com.obravio.subscriptionmanager.data.repositories.SubscriptionRepository
import com.obravio.subscriptionmanager.data.repositories.SubscriptionRepositoryImpl
import com.obravio.subscriptionmanager.data.servicies.APIService
import com.obravio.subscriptionmanager.data.servicies.PaymentService
import com.obravio.subscriptionmanager.data.servicies.PaymentServiceImpl
import com.obravio.subscriptionmanager.data.servicies.SubscriptionService
import com.obravio.subscriptionmanager.data.servicies.SubscriptionServiceImpl
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val remoteModule = module {
    single<Gson> { provideGson() }
    single<Retrofit> { provideRetrofit(get(), get()) }
    single<APIService> { providePaymentAPIService(get()) }
    single<PaymentRepository> { providePaymentRepository(get()) }
    // Each get() is resolved by the matching parameter type of providePaymentService, not by its
    // position.
    single<PaymentService> { providePaymentService(get(), get(), get(), get()) }
    single<SubscriptionRepository> { provideSubscriptionRepository(get()) }
    single<SubscriptionService> { provideSubscriptionService(get()) }
}

/**
 * Underscore naming maps a Kotlin field such as lastPayment to the JSON key last_payment in both
 * directions.
 */
fun provideGson(): Gson {
    return GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()
}

/**
 * The base URL is read from a string resource. Retrofit rejects a base URL whose path does not end
 * in a slash, which fails when Retrofit is first resolved.
 */
fun provideRetrofit(context: Context, gson: Gson): Retrofit {
    return Retrofit.Builder()
        .baseUrl(context.getString(R.string.server_url))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
}

/**
 * Retrofit generates the implementation from the interface's annotations, and the single instance
 * is shared by both repositories.
 */
fun providePaymentAPIService(retrofit: Retrofit): APIService {
    return retrofit.create(APIService::class.java)
}

fun providePaymentRepository(apiService: APIService): PaymentRepository {
    return PaymentRepositoryImpl(apiService)
}

fun provideSubscriptionRepository(apiService: APIService): SubscriptionRepository {
    return SubscriptionRepositoryImpl(apiService)
}

fun provideSubscriptionService(repository: SubscriptionRepository): SubscriptionService {
    return SubscriptionServiceImpl(repository)
}

/**
 * Needs the subscription repository and the subscription service alongside the payment repository,
 * so those singletons are created first when this one is first resolved.
 */
fun providePaymentService(
    repository: PaymentRepository,
    subscriptionRepository: SubscriptionRepository,
    subscriptionService: SubscriptionService,
    appContext: Context
): PaymentService {
    return PaymentServiceImpl(repository, subscriptionRepository, subscriptionService, appContext)
}
