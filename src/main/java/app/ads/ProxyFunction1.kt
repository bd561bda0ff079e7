/*
 * One-argument callback whose target and behaviour are fixed by the id given at construction. Id 0
 * maps matched text through a string map, id 1 clears the holder's stored failure, and any other
 * id stores an app set id result in atomic references.
 */
package app.ads

import com.google.android.gms.appset.AppSetIdInfo
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Lambda
import qm.d_2
import qm.e_2

/**
 * One-argument function whose behaviour is selected by [id].
 */
class ProxyFunction1(private val target: Any, private val id: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (id) {
            0 -> {
                // Replaces the matched text with its mapped value, if there is one
                val match = arg as d_2
                val key = (match as e_2).a.group()
                // Unmapped text is returned unchanged, so a key "x" that is absent from the map
                // yields "x".
                return (target as Map<String, String>)[key] ?: key
            }
            1 -> {
                @Suppress("UNUSED_VARIABLE") val error: Throwable = arg as Throwable
                (target as ResponseHolder).failure = null
                return Unit
            }
            else -> {
                val result: AppSetIdInfo? = arg as AppSetIdInfo?
                val holder = target as AdvertisingIdState
                // A null result leaves the stored id and scope as they were.
                if (result != null) {
                    (holder.idRef.value as AtomicReference<String?>).set(result.id)
                    (holder.scopeRef.value as AtomicInteger).set(result.scope)
                } else {
                    holder.javaClass
                }
                return Unit
            }
        }
    }
}
