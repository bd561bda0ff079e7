/*
 * Composes one playback control button inside a layout scope. It works out which of scope, visible
 * and onClick changed and skips when all are unchanged. Otherwise it aligns and pads the modifier,
 * tags it with a remembered semantics value, and hands visible and an a_2 content lambda in mode 0
 * to n0_2.H.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class b_2(arity: Int) : Lambda<Unit>(arity),
    Function5<v.t_2, Boolean, Function0<*>, Composer, Int, Unit> {
    override fun invoke(
        scope: v.t_2,
        visible: Boolean,
        onClick: Function0<*>,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(visible)) 32 else 16
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or if (composer.changed(onClick)) 256 else 128
        }
        // Mask 0x16db reads two bits in each of four slots, and 1170 is 2+16+128+1024. For
        // example, changed 1024 with all three arguments unchanged gives exactly 1170 and skips.
        if ((dirty and 0x16db) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The scope cast fails with ClassCastException when the scope is not the expected
            // layout type.
            val modifier = androidx.compose.foundation.layout.b_2.f(
                (scope as androidx.compose.foundation.layout.a_2).a(p0.m_2.b, p0.a_2.i),
                4,
            )
            composer.startReplaceableGroup(1157296644)
            val tagChanged = composer.changed("playback_control_button")
            var semantics = composer.rememberedValue()
            if (tagChanged || semantics === Composer.Empty) {
                semantics = b0.u_2("playback_control_button", 7)
                composer.updateRememberedValue(semantics)
            }
            composer.endReplaceableGroup()
            val taggedModifier = p1.i_2.a(modifier, semantics as Function1<*, *>)
            // The expression dirty shr 3 and 0xe moves visible's bits into the first slot, so 32
            // becomes 4. The whole dirty value goes to a_2, which pulls onClick's bits out of it.
            com.moloco.sdk.internal.publisher.n0_2.H(
                visible,
                taggedModifier,
                null,
                l0.f_2.b(composer, 1776469658, a_2(dirty, 0, onClick)),
                composer,
                dirty shr 3 and 0xe or 0xc00,
                4,
            )
        }
    }

    companion object {
        @JvmField
        val h = b_2(5)
    }
}
