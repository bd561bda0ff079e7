/*
 * Composes a playback control as a lambda that takes a Boolean, a Composer and change flags, with
 * h choosing between two layouts. Branch 0 draws an icon button whose drawable follows z, and any
 * other h draws a button whose content is built from z. Both branches first merge the composer's
 * own check of z into the flags, and both forward the caller's flags held in j to the click
 * callback i.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import net.zalvelia.ikev2.R

class a_2(
    @JvmField val j: Int,
    @JvmField val h: Int,
    @JvmField val i: Function0<*>,
) : Lambda<Unit>(3),
    Function3<Boolean, Composer, Int, Unit> {
    fun a(
        z: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        when (h) {
            // Play/pause icon button
            0 -> {
                // When the caller left z's slot 0xe empty, the composer's check adds 4 for a
                // changed z or 2 for an unchanged one. Skipping needs 18 under mask 0x5b, so
                // changed 16 with an unchanged z gives 18 and can skip, while changed 0 gives only
                // 2 and always recomposes.
                if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(z)) 4 else 2) else changed) and 0x5b) == 18) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // z true picks the pause drawable and false picks the play-arrow one. The
                // expression j shr 3 and 0x70 moves the callback's bits from 0x380 down to the
                // second slot, where i is passed, so 256 becomes 32.
                d7.g_2.o(
                    eo.a_2.v0(if (z) R.drawable.moloco_twotone_pause_24 else R.drawable.moloco_twotone_play_arrow_24, composer),
                    i,
                    null,
                    false,
                    "play/pause",
                    v0.q_2.d,
                    0L,
                    0L,
                    null,
                    0L,
                    composer,
                    j shr 3 and 0x70 or 0x36008,
                    972,
                )
            }

            // Button with a transparent background whose content depends on z
            else -> {
                if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(z)) 4 else 2) else changed) and 0x5b) == 18) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val content = l0.f_2.b(
                    composer,
                    -919554769,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f_2(z, 0),
                )
                // Shifting by 6 moves the callback's bits from 0x380 to 0xe, the first slot, which
                // matches onClick being the first argument; for example 128 becomes 2.
                val flags = j shr 6 and 0xe or 0x30000000
                val onClick = i
                composer.startReplaceableGroup(288797557)
                val modifier = p0.m_2.b
                // The interaction source is created only while the slot still holds
                // Composer.Empty, and every later recomposition gets back that same instance.
                composer.startReplaceableGroup(-492369756)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = u.j_2()
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                val interactionSource = remembered as u.j_2
                val shape: x.a_2 = (composer.consume(b0.a0_2.a) as b0.z_2).a
                val padding: v.j0_2 = b0.a_2.a
                composer.startReplaceableGroup(182742216)
                val transparent = v0.q_2.g
                val contentColor = ap.e_2.Z(composer).b()
                val disabledContentColor = v0.q_2.b(ap.e_2.Z(composer).a(), vl.e_2.h0(composer))
                val colors = b0.j_2(transparent, contentColor, transparent, disabledContentColor)
                composer.endReplaceableGroup()
                // The chain of masks covers bits 1 through 30, so it passes flags through
                // unchanged.
                v6.l0_2.h(
                    onClick,
                    modifier,
                    true,
                    interactionSource,
                    null,
                    shape,
                    null,
                    colors,
                    b0.a_2.e,
                    content,
                    composer,
                    (flags and 0xe) or (flags and 0x70) or (flags and 0x380) or (flags and 0x1c00) or (flags and 0xe000) or
                        (flags and 0x70000) or (flags and 0x380000) or (flags and 0x1c00000) or (flags and 0xe000000) or
                        (flags and 0x70000000),
                    0,
                )
                // This closes the group opened before the modifier, and the inner groups for the
                // remembered value and the colors are already closed, so every start has its end.
                composer.endReplaceableGroup()
            }
        }
    }

    override fun invoke(
        z: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        a(z, composer, changed)
    }
}
