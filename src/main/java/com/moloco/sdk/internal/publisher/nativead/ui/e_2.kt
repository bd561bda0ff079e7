/*
 * Adapts the callback i to a one-argument function, with h choosing the mode. Mode 0 does nothing
 * when i is null, modes 1 to 3 call i and return Unit, and every other mode returns i's own
 * result.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import android.view.View
import kotlin.jvm.internal.Lambda

class e_2(
    @JvmField val h: Int,
    @JvmField val i: Function0<Any?>?,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (h) {
            0 -> {
                val target = p1 as View?
                i?.invoke()
                return Unit
            }

            1 -> {
                invoke_2(p1)
                return Unit
            }

            2 -> {
                invoke_2(p1)
                return Unit
            }

            3 -> {
                invoke_2(p1)
                return Unit
            }

            else -> return i!!.invoke()
        }
    }

    /**
     * Ignores its argument and throws NullPointerException when i is null.
     */
    fun invoke_2(target: Any?) {
        i!!.invoke()
    }
}
