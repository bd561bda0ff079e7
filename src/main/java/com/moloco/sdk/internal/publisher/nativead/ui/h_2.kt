/*
 * Serves as an empty composable body whose behaviour does not depend on h.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

// Renders nothing; only honours the skip request of the composer.
class h_2(
    @JvmField val h: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    fun a(
        composer: Composer,
        changed: Int,
    ) {
        // The call skips only when changed masked with 0xb is exactly 2; with any other flags it
        // simply returns.
        if ((changed and 0xb) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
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
