/*
 * Gathers unrelated callbacks into one class, where the kind fixed at construction picks the
 * branch inside each interface method. The same kind value can therefore mean different things in
 * different methods. The methods cover event dispatch, range checks, listener notification, codec
 * scoring and rebuilding objects from Bundle keys. Most branches cast their untyped argument to
 * the class they expect, so each kind must be paired with the matching argument type or a
 * ClassCastException follows. Kind is the only state, so one instance can be reused across calls.
 */
package app.mapping

import android.os.Bundle

import androidx.media3.common.AdPlaybackState
import androidx.media3.common.MediaItem

class TypeSwitch(@JvmField val kind: Int) : li.o_2, li.e_2, u3.i_2, x3.m_2, x3.n_2, x3.d_2, e4.t_2, h4.x_2 {

    /**
     * Kinds 21, 22 and 23 call c, b and a on the event cast to e4.q_2. Every other kind casts the
     * event to k4.o0_2 and calls release on its b member.
     */
    override fun accept(event: Any?) {
        when (kind) {
            21 -> (event as e4.q_2).c()
            22 -> (event as e4.q_2).b()
            23 -> (event as e4.q_2).a()
            else -> (event as k4.o0_2).b.release()
        }
    }

    override fun c(eventTime: Any?, flags: u3.p_2) {
        val listener = eventTime as c4.c_2
    }

    /**
     * Kinds 0, 6, 7, 18, 23 and 24 accept a Double from 0.0 to 1.0 inclusive. Kinds 5, 16 and 17
     * need a Long above zero, and every other kind accepts any Long of zero or more. For example,
     * 0L passes kind 1 but fails kind 5, and 1.0 passes kind 0 while 1.01 fails. Passing a Double
     * to a Long kind, or the reverse, throws ClassCastException instead of returning false.
     */
    override fun h(input: Any?): Boolean {
        when (kind) {
            0 -> {
                val value = input as Double
                return value >= 0.0 && value <= 1.0
            }
            11 -> {
                val len = input as Long
                return len >= 0
            }
            1 -> {
                val len = input as Long
                return len >= 0
            }
            2 -> {
                val len = input as Long
                return len >= 0
            }
            4 -> {
                val len = input as Long
                return len >= 0
            }
            5 -> {
                val len = input as Long
                return len > 0
            }
            14 -> {
                val len = input as Long
                return len >= 0
            }
            15 -> {
                val len = input as Long
                return len >= 0
            }
            16 -> {
                val len = input as Long
                return len > 0
            }
            17 -> {
                val len = input as Long
                return len > 0
            }
            6 -> {
                val value = input as Double
                return value >= 0.0 && value <= 1.0
            }
            7 -> {
                val value = input as Double
                return value >= 0.0 && value <= 1.0
            }
            8 -> {
                val len = input as Long
                return len >= 0
            }
            9 -> {
                val len = input as Long
                return len >= 0
            }
            10 -> {
                val len = input as Long
                return len >= 0
            }
            18 -> {
                val value = input as Double
                return value >= 0.0 && value <= 1.0
            }
            19 -> {
                val len = input as Long
                return len >= 0
            }
            20 -> {
                val len = input as Long
                return len >= 0
            }
            23 -> {
                val value = input as Double
                return value >= 0.0 && value <= 1.0
            }
            24 -> {
                val value = input as Double
                return value >= 0.0 && value <= 1.0
            }
            25 -> {
                val len = input as Long
                return len >= 0
            }
            26 -> {
                val len = input as Long
                return len >= 0
            }
            27 -> {
                val len = input as Long
                return len >= 0
            }
            else -> {
                val len = input as Long
                return len >= 0
            }
        }
    }

    /**
     * Kind 18 calls onPlayerError with a b4.o_2 built from the fixed arguments 2, b4.q0_2(1) and
     * 1003. All other kinds call onRenderedFirstFrame.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            18 -> (listener as u3.r0_2).onPlayerError(b4.o_2(2, b4.q0_2(1), 1003))
            else -> (listener as u3.r0_2).onRenderedFirstFrame()
        }
    }

    /**
     * Every kind gives the same answer: true when the list has at least one entry, false only when
     * it is empty.
     */
    override fun isValid(boxes: List<*>): Boolean {
        when (kind) {
            21 -> {
                return boxes.size >= 1
            }
            22 -> {
                return boxes.size >= 1
            }
            12 -> {
                return boxes.size >= 1
            }
            13 -> {
                return boxes.size >= 1
            }
            else -> {
                return boxes.size >= 1
            }
        }
    }

    override fun release() { }

    /**
     * Both branches score codecs by the name in codecInfo.a. Kind 26 scores 1 for names starting
     * with OMX.google or c2.android, and -1 for the exact name OMX.MTK.AUDIO.DECODER.RAW only
     * while x3.a0_2.a_5 is below 26. Any other kind scores 1 only for the OMX.google prefix, so
     * c2.android.aac scores 1 under kind 26 but 0 elsewhere.
     */
    override fun getScore(group: Any?): Int {
        when (kind) {
            26 -> {
                val codecInfo = group as h4.m_2
                val pattern = h4.y_2.a
                val name = codecInfo.a
                var score = 0
                if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
                    score = 1
                } else if (x3.a0_2.a_5 < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") {
                    score = -1
                }
                return score
            }
            else -> {
                val codecInfo = group as h4.m_2
                val pattern = h4.y_2.a
                return if (codecInfo.a.startsWith("OMX.google")) 1 else 0
            }
        }
    }

    /**
     * Rebuilds an object from Bundle keys, with kind choosing which type to build. Absent optional
     * keys take the fallback passed to each getter.
     */
    override fun fromBundle(bundle: Bundle): u3.j_2 {
        when (kind) {
            8 -> {
                // For kind 8, a missing media item bundle yields MediaItem.h and a missing
                // playback parameters bundle yields null.
                val bundle1 = bundle.getBundle(u3.z0_2.v)
                val mediaItem1 = if (bundle1 != null) {
    MediaItem.o.fromBundle(bundle1) as MediaItem
} else {
    MediaItem.h
}
                val positionMs = bundle.getLong(u3.z0_2.w, -9223372036854775807L)
                val durationMs = bundle.getLong(u3.z0_2.x, -9223372036854775807L)
                val bufferedPositionMs = bundle.getLong(u3.z0_2.y, -9223372036854775807L)
                val isPlaying = bundle.getBoolean(u3.z0_2.z, false)
                val isLoading = bundle.getBoolean(u3.z0_2.A, false)
                val bundle2 = bundle.getBundle(u3.z0_2.B)
                val playbackParameters = if (bundle2 != null) {
    u3.b0_2.m.fromBundle(bundle2) as u3.b0_2
} else {
    null
}
                val repeatModeBundled = bundle.getBoolean(u3.z0_2.C, false)
                val contentPositionMs = bundle.getLong(u3.z0_2.D, 0)
                val adGroupIndex = bundle.getLong(u3.z0_2.E, -9223372036854775807L)
                val adIndexInAdGroup = bundle.getInt(u3.z0_2.F, 0)
                val timelineChangeReason = bundle.getInt(u3.z0_2.G, 0)
                val repeatCount = bundle.getLong(u3.z0_2.H, 0)
                val builder = u3.z0_2()
                // The boolean read from key C is not among these arguments; it is stored into m
                // only after b returns.
                builder.b(u3.z0_2.t, mediaItem1, null, positionMs, durationMs,
    bufferedPositionMs, isPlaying, isLoading, playbackParameters, contentPositionMs,
    adGroupIndex, adIndexInAdGroup, timelineChangeReason, repeatCount)
                val secondRepeatMode = repeatModeBundled
                builder.m = secondRepeatMode
                return builder
            }
            7 -> {
                // For kind 7, a missing ad state bundle falls back to AdPlaybackState.h, and
                // repeatMode defaults to 0.
                val repeatMode = bundle.getInt(u3.y0_2.i, 0)
                val positionMs = bundle.getLong(u3.y0_2.j, -9223372036854775807L)
                val bufferedPositionMs = bundle.getLong(u3.y0_2.k, 0)
                val isPlaying = bundle.getBoolean(u3.y0_2.l, false)
                val bundle2 = bundle.getBundle(u3.y0_2.m)
                val adPlaybackState = if (bundle2 != null) {
    AdPlaybackState.n.fromBundle(bundle2) as AdPlaybackState
} else {
    AdPlaybackState.h
}
                val builder = u3.y0_2()
                builder.i(null, null, repeatMode, positionMs, bufferedPositionMs, adPlaybackState, isPlaying)
                return builder
            }
            10 -> {
                // Kind 10 needs both the group bundle and the int array. If either key is missing,
                // !! throws NullPointerException before anything is built.
                val bundle1 = bundle.getBundle(u3.c1_2.d)!!
                val trackGroup = u3.b1_2.i.fromBundle(bundle1) as u3.b1_2
                val bundled = bundle.getIntArray(u3.c1_2.e)!!
                return u3.c1_2(trackGroup, b4.i_2.Z(bundled))
            }
            13 -> {
                // Kind 13 requires the group bundle, and trackGroup.b sets the size of the
                // fallback arrays handed to ap.e_2.T. For example, a b of 3 gives IntArray(3) and
                // BooleanArray(3). The adaptive flag defaults to false.
                val bundle1 = bundle.getBundle(u3.h1_2.g)!!
                val trackGroup = u3.b1_2.i.fromBundle(bundle1) as u3.b1_2
                // Missing arrays fall back to empty ones sized to the group.
                val trackSupport = ap.e_2.T(bundle.getIntArray(u3.h1_2.h), IntArray(trackGroup.b)) as IntArray
                val trackSelected = ap.e_2.T(bundle.getBooleanArray(u3.h1_2.i), BooleanArray(trackGroup.b)) as BooleanArray
                val adaptiveSupported = bundle.getBoolean(u3.h1_2.j, false)
                return u3.h1_2(trackGroup, adaptiveSupported, trackSupport, trackSelected)
            }
            3 -> {
                // Kind 3 reads the stored type, using -1 when it is absent, and hands the whole
                // Bundle to one of four parsers for values 0 to 3; a stored 2 goes to u3.v0_2.h. A
                // missing key or any other value throws IllegalArgumentException naming that
                // value.
                val trackGroupType = bundle.getInt(u3.u0_2.b, -1)
                val builder = when (trackGroupType) {
                    0 -> {
                        u3.r_2.h.fromBundle(bundle) as u3.u0_2
                    }
                    1 -> {
                        u3.l0_2.f.fromBundle(bundle) as u3.u0_2
                    }
                    2 -> {
                        u3.v0_2.h.fromBundle(bundle) as u3.u0_2
                    }
                    3 -> {
                        u3.w0_2.h.fromBundle(bundle) as u3.u0_2
                    }
                    else -> {
                        throw IllegalArgumentException("Unknown RatingType: $trackGroupType")
                    }
                }
                return builder
            }
            9 -> {
                // For kind 9, when no list is stored the groups come from nb.j2_2.f. Otherwise
                // each Bundle is converted through androidx.media3.common.b_2.r0.
                val trackGroups = bundle.getParcelableArrayList<Bundle>(u3.b1_2.g)
                val trackGroups1 = if (trackGroups == null) {
                    nb.j2_2.f
                } else {
                    p2.g_2.u(androidx.media3.common.b_2.r0, trackGroups)
                }
                val id = bundle.getString(u3.b1_2.h, "")
                return u3.b1_2(id, *trackGroups1.toTypedArray<androidx.media3.common.b_2>())
            }
            4 -> {
                val trackGroupType = u3.v0_2.f
                // Kind 4 passes to eo.a_2.u whether the stored type equals 2 before reading the
                // rating fields.
                eo.a_2.u(bundle.getInt(u3.u0_2.b, -1) == 2)
                val maxRating = bundle.getInt(u3.v0_2.f, 5)
                // A rating of exactly -1.0, which is also what an absent key gives, selects the
                // one-argument constructor. Any other value uses both arguments: a rating of 3.5
                // with no stored maxRating builds u3.v0_2(5, 3.5).
                val rating = bundle.getFloat(u3.v0_2.g, -1.0f)
                return if (-1.0f != rating) {
    u3.v0_2(maxRating, rating)
} else {
    u3.v0_2(maxRating)
}
            }
            5 -> {
                // Kind 5 checks in the same way that the stored type equals 3. The g value is
                // passed only when the f flag is true; otherwise the no-argument constructor is
                // used.
                eo.a_2.u(bundle.getInt(u3.u0_2.b, -1) == 3)
                return if (bundle.getBoolean(u3.w0_2.f, false)) {
                    u3.w0_2(bundle.getBoolean(u3.w0_2.g, false))
                } else {
                    u3.w0_2()
                }
            }
            15 -> {
                // Kind 15 copies each value into the builder only when its key is present, so
                // absent keys leave builder1's own defaults in place.
                val builder1 = w3.a_2()
                val text = bundle.getCharSequence(w3.b_2.s)
                val secondText = text
                if (secondText != null) {
    builder1.a = secondText
}
                val textAlignment = bundle.getSerializable(w3.b_2.t) as android.text.Layout.Alignment?
                val secondTextAlignment = textAlignment
                if (secondTextAlignment != null) {
    builder1.c = secondTextAlignment
}
                val multiRowAlignment = bundle.getSerializable(w3.b_2.u) as android.text.Layout.Alignment?
                val secondMultiRowAlignment = multiRowAlignment
                if (secondMultiRowAlignment != null) {
                    builder1.d = secondMultiRowAlignment
                }
                val bitmap = bundle.getParcelable(w3.b_2.v) as android.graphics.Bitmap?
                val secondBitmap = bitmap
                if (secondBitmap != null) {
                    builder1.b = secondBitmap
                }
                val line = w3.b_2.w
                val position = w3.b_2.x
                // e and f are set together, and only when both the w and x keys exist; either key
                // alone is ignored.
                if (bundle.containsKey(line)) {
    if (bundle.containsKey(position)) {
        builder1.e = bundle.getFloat(line)
        builder1.f = bundle.getInt(position)
    }
}
                val lineAnchor = w3.b_2.y
                if (bundle.containsKey(lineAnchor)) {
                    builder1.g = bundle.getInt(lineAnchor)
                }
                val lineType = w3.b_2.z
                if (bundle.containsKey(lineType)) {
                    builder1.h = bundle.getFloat(lineType)
                }
                val textSizeType = w3.b_2.A
                if (bundle.containsKey(textSizeType)) {
                    builder1.i = bundle.getInt(textSizeType)
                }
                val textSize = w3.b_2.C
                val windowColor = w3.b_2.B
                // In the same way, k and j are set only when both the C and B keys exist.
                if (bundle.containsKey(textSize)) {
    if (bundle.containsKey(windowColor)) {
        builder1.k = bundle.getFloat(textSize)
        builder1.j = bundle.getInt(windowColor)
    }
}
                val windowColorSet = w3.b_2.D
                if (bundle.containsKey(windowColorSet)) {
                    builder1.l = bundle.getFloat(windowColorSet)
                }
                val windowCornerRadius = w3.b_2.E
                if (bundle.containsKey(windowCornerRadius)) {
                    builder1.m = bundle.getFloat(windowCornerRadius)
                }
                val windowColor1 = w3.b_2.F
                if (bundle.containsKey(windowColor1)) {
                    builder1.o = bundle.getInt(windowColor1)
                    builder1.n = true
                }
                // n ends true only when key F is present and the G flag is true. If F is present
                // but G is absent or false, o is set and n stays false.
                if (!bundle.getBoolean(w3.b_2.G, false)) {
                    builder1.n = false
                }
                val audioTrackID = w3.b_2.H
                if (bundle.containsKey(audioTrackID)) {
                    builder1.p = bundle.getInt(audioTrackID)
                }
                val videoWidth = w3.b_2.I
                if (bundle.containsKey(videoWidth)) {
                    builder1.q = bundle.getFloat(videoWidth)
                }
                return builder1.a()
            }
            else -> {
                // Any other kind builds k4.w0_2. With no stored list it uses the no-argument
                // constructor; otherwise each Bundle is converted with u3.b1_2.i and the results
                // are spread in order.
                val tracks = bundle.getParcelableArrayList<Bundle>(k4.w0_2.f)
                return if (tracks == null) {
    k4.w0_2()
} else {
    val tracks1 = p2.g_2.u(u3.b1_2.i, tracks)
    k4.w0_2(*tracks1.toTypedArray<u3.b1_2>())
}
            }
        }
    }
}
