/*
 * Paints a node's background in two layers: first the Long value in cachedBrush, then the optional
 * brush at the opacity in alpha, both shaped by an outline from shaderSource. When shaderSource is
 * the shared v0.d0_2.a, both layers go straight to x0.h_2 helpers. For any other shape, e asks
 * shaderSource for an outline and keeps it together with the size, layout direction and source it
 * was built from, so a later draw with the same three values reuses it. The scope's c() runs after
 * either path, and shaderSource must be set before the first draw because it is lateinit.
 */
package app.callbacks

import androidx.datastore.preferences.protobuf.q1_2

class PainterNode : p0.o_2(), k1.t_2 {
    /**
     * Fill value packed in a Long. Whenever v0.q_2.c reports it equal to v0.q_2.h, the fill layer
     * is skipped on both drawing paths.
     */
    var cachedBrush: Long = 0L
    var brush: v0.d0_2? = null
    var alpha: Float = 0.0f
    lateinit var shaderSource: v0.h0_2
    /**
     * sizeCache, layoutDirection, cachedSource and cachedBrushSource form one cache entry. They
     * are written together at the end of the non-default path and read together to decide reuse.
     */
    var sizeCache: u0.f_2? = null
    var layoutDirection: d2.k_2? = null
    var cachedSource: v0.d0_2? = null
    var cachedBrushSource: v0.h0_2? = null

    override fun e(scope: x0.e_2) {
        // Shortcut for the shared default shape: color and brush are drawn without an outline.
        if (this.shaderSource === v0.d0_2.a) {
            if (!v0.q_2.c(this.cachedBrush, v0.q_2.h)) {
                x0.h_2.y(
                    scope,
                    this.cachedBrush,
                    0L,
                    0.0f,
                    null,
                    126
                )
            }
            val solidBrush = this.brush
            if (solidBrush != null) {
                x0.h_2.n(
                    scope,
                    solidBrush,
                    0L,
                    0L,
                    this.alpha,
                    null,
                    118
                )
            }
        } else {
            // This path casts scope to k1.k0_2, so it needs a scope of that type. The closing c()
            // call casts it on the shortcut path as well.
            val drawScope = scope as k1.k0_2
            val size = drawScope.b.b()
            val cachedSizeVal = this.sizeCache
            // Reuse needs all three keys to match. For example, the same size after a change of
            // layout direction still rebuilds the outline. On the first draw sizeCache is null, so
            // the is-check fails and cachedSource!! is never reached while the cache is empty.
            val canReuse = cachedSizeVal is u0.f_2 &&
                    size == cachedSizeVal.a &&
                    drawScope.getLayoutDirection() == this.layoutDirection &&
                    this.cachedBrushSource == this.shaderSource

            val outline: v0.d0_2
            if (canReuse) {
                outline = this.cachedSource!!
            } else {
                outline = this.shaderSource.a(drawScope.b.b(), drawScope.getLayoutDirection(), scope)
            }

            // Draw background (cachedBrush)
            val skipColor = v0.q_2.c(this.cachedBrush, v0.q_2.h)
            val strokeParam = x0.j_2.b

            if (!skipColor) {
                val brushColor = this.cachedBrush
                val shaderArgs = x0.g_2.b
                // An a0_2 outline draws its path j when present, and otherwise the rounded
                // rectangle i, with the radius from h used for both axes. A z_2 outline draws the
                // plain rectangle i, and any other outline type throws q1_2. The fill layer always
                // draws at opacity 1.0.
                when (outline) {
                    is v0.a0_2 -> {
                        val brushArgs = outline.j
                        if (brushArgs != null) {
                            drawScope.e(
                                brushArgs,
                                brushColor,
                                1.0f,
                                strokeParam,
                                null,
                                shaderArgs
                            )
                        } else {
                            val roundRect = outline.i
                            val radiusInfo = u0.a_2.b(roundRect.h)
                            drawScope.Q(
                                brushColor,
                                kotlin.jvm.internal.m_2.c(roundRect.a, roundRect.b),
                                com.moloco.sdk.internal.publisher.n0_2.J(roundRect.b(), roundRect.a()),
                                sm.d0_2.c(radiusInfo, radiusInfo),
                                strokeParam,
                                1.0f,
                                null,
                                shaderArgs
                            )
                        }
                    }

                    is v0.z_2 -> {
                        val rect = outline.i
                        drawScope.e0(
                            brushColor,
                            kotlin.jvm.internal.m_2.c(rect.a, rect.b),
                            com.moloco.sdk.internal.publisher.n0_2.J(rect.c(), rect.b()),
                            1.0f,
                            strokeParam,
                            null,
                            shaderArgs
                        )
                    }

                    else -> throw q1_2(0)
                }
            }

            // Draw foreground (brush + alpha)
            val currentBrush = this.brush
            // The brush layer repeats the fill layer's shape dispatch but passes this.alpha
            // instead of 1.0. Because it is issued second, it is drawn over the fill.
            if (currentBrush != null) {
                val currentAlpha = this.alpha
                val foregroundArgs = x0.g_2.b
                when (outline) {
                    is v0.a0_2 -> {
                        val brushArgs2 = outline.j
                        if (brushArgs2 != null) {
                            drawScope.h0(
                                brushArgs2,
                                currentBrush,
                                currentAlpha,
                                strokeParam,
                                null,
                                foregroundArgs
                            )
                        } else {
                            val roundRect = outline.i
                            val radiusInfo2 = u0.a_2.b(roundRect.h)
                            drawScope.W(
                                currentBrush,
                                kotlin.jvm.internal.m_2.c(roundRect.a, roundRect.b),
                                com.moloco.sdk.internal.publisher.n0_2.J(roundRect.b(), roundRect.a()),
                                sm.d0_2.c(radiusInfo2, radiusInfo2),
                                currentAlpha,
                                strokeParam,
                                null,
                                foregroundArgs
                            )
                        }
                    }

                    is v0.z_2 -> {
                        val rect = outline.i
                        drawScope.K(
                            currentBrush,
                            kotlin.jvm.internal.m_2.c(rect.a, rect.b),
                            com.moloco.sdk.internal.publisher.n0_2.J(rect.c(), rect.b()),
                            currentAlpha,
                            strokeParam,
                            null,
                            foregroundArgs
                        )
                    }

                    else -> throw q1_2(0)
                }
            }

            // The cache is stored only after both layers have drawn. If a branch throws, the
            // previous cache entry stays as it was.
            this.cachedSource = outline
            val newSize = drawScope.b.b()
            this.sizeCache = u0.f_2(newSize)
            this.layoutDirection = drawScope.getLayoutDirection()
            this.cachedBrushSource = this.shaderSource
        }

        (scope as k1.k0_2).c()
    }
}
