/*
 * Composes the content lambda i in one of two ways chosen by h. Mode 0 calls i directly with a
 * fixed first argument and flag 6. Any other mode wraps a new mode-0 instance around the same i
 * and passes it to l0_2.i, so i is only ever called from a mode-0 instance.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class d_2(
    @JvmField val h: Int,
    @JvmField val i: Function3<Any?, Composer, Int, *>,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    fun a(
        composer: Composer,
        changed: Int,
    ) {
        when (h) {
            0 -> {
                // Mask 0xb keeps the force bit and the check bits, so only exactly 2 with a
                // skipping composer skips; a value of 3 recomposes.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                i.invoke(androidx.compose.foundation.layout.b_2.b, composer, 6)
            }

            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v6.l0_2.i(null, null, null, l0.f_2.b(composer, 1363979682, d_2(0, i)), composer, 3072, 7)
            }
        }
    }

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        a(composer, changed)
    }
}
