/*
 * Composes a view around the renderer i. It checks whether the modifier changed, then builds a
 * mute toggle from two volume drawables, three click handlers and an icon content lambda, and
 * passes these with i and j to l0_2.B. Afterwards it composes k with an h_2 body that renders
 * nothing.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2
import kotlin.jvm.internal.Lambda
import net.zalvelia.ikev2.R

class i_2(
    @JvmField val h: Function0<*>,
    renderer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.p_2,
    @JvmField val j: com.moloco.sdk.internal.services.bidtoken.providers.i_2,
    @JvmField val k: s_2,
) : Lambda<Unit>(3),
    Function3<p0.p_2, Composer, Int, Unit> {
    @JvmField
    val i: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2 = renderer

    override fun invoke(
        modifier: p0.p_2,
        composer: Composer,
        changed: Int,
    ) {
        // Only the modifier slot is checked here: 4 marks a changed modifier and 2 an unchanged
        // one. Under mask 0x5b a value of 18, for example from changed 16 with an unchanged
        // modifier, skips the rest.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(modifier)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val backgroundColor = v0.q_2.b
        val onClick = h
        // The same callback fills all three handler positions, so each of them triggers h.
        val clickHandlers = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.s_2(
            onClick,
            onClick,
            onClick,
        )
        composer.startReplaceableGroup(-314360066)
        // Mute/unmute toggle
        val muteButton = v6.l0_2.s(
            0L,
            0L,
            0L,
            p0.a_2.b,
            null,
            v0.q_2.d,
            eo.a_2.v0(R.drawable.moloco_twotone_volume_off_24, composer),
            eo.a_2.v0(R.drawable.moloco_twotone_volume_up_24, composer),
            composer,
            152592384,
            559,
        )
        composer.endReplaceableGroup()
        val icon = g_2.a
        val unusedValue = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.v_2.a
        composer.startReplaceableGroup(1756131298)
        val iconContent = l0.f_2.b(
            composer,
            -1279825651,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.u_2(icon),
        )
        composer.endReplaceableGroup()
        // The expression dirty shl 3 and 0x70 moves the modifier's bits from the first slot to the
        // second, so 4 becomes 32, because modifier is the second argument here.
        v6.l0_2.B(
            i,
            modifier,
            backgroundColor,
            muteButton,
            null,
            null,
            null,
            clickHandlers,
            null,
            null,
            iconContent,
            j,
            composer,
            dirty shl 3 and 0x70 or 0x61b6180,
            0,
            512,
        )
        val emptyContent = l0.f_2.b(composer, -7658018, h_2(0))
        // Every call that is not skipped composes k after the main view, passing flag 6 as d_2
        // does for a fixed first argument.
        k.a(emptyContent, composer, 6)
    }
}
