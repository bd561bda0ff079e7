package net.zalvelia.ikev2.presentation.di

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import de.f_2
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import le.b_2
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.data.remote.ApiService
import pe.e0_2
import pe.g_2
import pe.i_2
import pe.o_2
import pe.s_2
import pe.w0_2
import pe.x0_2
import vc.b1_2
import yd.a0_2
import yd.b0_2
import yd.h0_2
import yd.i0_2
import yd.k0_2
import yd.r0_2

object RemoteSourceModule {

    fun provideGson(): Gson {
        // Maps camelCase fields to snake_case JSON keys, for example serverName to server_name.
        return GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    }

    @Provides
    fun provideHttpLoggingInterceptor(): b_2 {
        return b_2().apply {
            b = 1
        }
    }

    fun provideRetrofit(
        @ApplicationContext context: Context,
        gson: Gson,
        logging: b_2
    ): x0_2 {
        // 30 second timeouts, header interceptor, then logging
        val builder = h0_2()
        builder.c(30L, TimeUnit.SECONDS)
        builder.A = zd.a_2.b(30L, TimeUnit.SECONDS)
        builder.b(30L, TimeUnit.SECONDS)
        builder.a(RemoteSourceModule::intercept)
        builder.a(logging)
        val client = i0_2(builder)

        // Retrofit with the Gson converter plus the platform's default call adapters and converters
        val platform = pe.r0_2.c
        val converterFactories = ArrayList<Any>()
        val callAdapterFactories = ArrayList<i_2>()
        val baseUrlString = context.getString(R.string.base_url)
        Objects.requireNonNull(baseUrlString, "baseUrl == null")
        val baseUrl: a0_2 = b1_2.m(baseUrlString)
        val pathSegments = baseUrl.f
        // An empty last path segment means the base URL ends in a slash. A path ending "/api"
        // fails, while "/api/" passes, so relative endpoints resolve under it.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }
        converterFactories.add(qe.a_2(gson))
        val callbackExecutor: Executor = platform.a()
        val adapterFactories = ArrayList<i_2>(callAdapterFactories)
        val defaultCallAdapterFactory = s_2(callbackExecutor)
        val supportsDefaultMethods = platform.a
        adapterFactories.addAll(
            if (supportsDefaultMethods) Arrays.asList<i_2>(o_2.a, defaultCallAdapterFactory)
            else Collections.singletonList<i_2>(defaultCallAdapterFactory)
        )
        // The capacity covers builtInConverters, the added factories and the optional trailing
        // entry. With one Gson factory and supportsDefaultMethods true, that is 1 + 1 + 1 = 3.
        val allConverters = ArrayList<Any>(converterFactories.size + 1 + if (supportsDefaultMethods) 1 else 0)
        val builtInConverters = g_2()
        builtInConverters.a = true
        allConverters.add(builtInConverters)
        allConverters.addAll(converterFactories)
        allConverters.addAll(
            if (supportsDefaultMethods) Collections.singletonList<Any>(e0_2.a) else Collections.emptyList<Any>()
        )
        return x0_2(
            client,
            baseUrl,
            Collections.unmodifiableList(allConverters),
            Collections.unmodifiableList(adapterFactories),
            callbackExecutor
        )
    }

    private fun intercept(chain: b0_2): r0_2 {
        val realChain = chain as f_2
        val request: k0_2 = realChain.e.a()
        // These are fixed values, so they must be changed by hand when the app version or build
        // changes.
        request.a("tv-platform", "android")
        request.a("tv-version", "2.1.1")
        request.a("tv-build", "251")
        request.a("tv-v-type", "ss")

        // The locale is read on every request, so a default-locale change applies to the next
        // call. Country may be an empty string.
        val currentLanguage = Locale.getDefault().language
        request.a("tv-locale", currentLanguage)

        val countryCode = Locale.getDefault().country
        request.a("tv-country", countryCode)

        return realChain.b(request.b())
    }


    fun provideApiService(retrofit: x0_2): ApiService {
        val service = ApiService::class.java
        // Proxy.newProxyInstance accepts only interfaces, so any other type is rejected up front.
        if (!service.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Reject generic service interfaces, including inherited ones
        val deque = ArrayDeque<Class<*>>(1)
        deque.add(service)
        while (!deque.isEmpty()) {
            val type = deque.removeFirst()
            if (type.typeParameters.isNotEmpty()) {
                val builder = StringBuilder("Type parameters are unsupported on ")
                builder.append(type.name)
                if (type != service) {
                    builder.append(" which is an interface of ")
                    builder.append(service.name)
                }
                throw IllegalArgumentException(builder.toString())
            }
            Collections.addAll(deque, *type.interfaces)
        }
        if (retrofit.g) {
            val platform = pe.r0_2.c
            for (method in service.declaredMethods) {
                // Static methods are always skipped, and default methods are skipped where the
                // platform supports them. The rest go to retrofit.b only when retrofit.g is true.
                if ((!platform.a || !method.isDefault) && !Modifier.isStatic(method.modifiers)) {
                    retrofit.b(method)
                }
            }
        }
        return Proxy.newProxyInstance(service.classLoader, arrayOf<Class<*>>(service), w0_2(retrofit)) as ApiService
    }
}
