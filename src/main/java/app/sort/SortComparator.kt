/*
 * Packs many unrelated orderings into one Comparator, chosen by an integer kind that is fixed at
 * construction. Each compare call casts both arguments to the type its kind expects. Most kinds
 * then hand off to an outside static comparison routine. Kinds 0 and 1 swap the arguments to get a
 * descending order, and kind 11 is computed inline from latency and then from headers. If an
 * argument has a different type, the cast throws ClassCastException.
 */
package app.sort

import adload.AdLoadResult
import android.net.wifi.ScanResult
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.f0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.r_2
import com.my.target.n8
import com.my.target.v1_2
import com.my.target.v8_2
import com.my.target.y1_2
import com.my.target.ya_2
import com.my.tracker.obfuscated.e0_2
import com.smaato.sdk.core.csm.Network
import com.smaato.sdk.core.mvvm.model.csm.CsmRemoteSource
import io.bidmachine.ads.networks.adaptiverendering.j_2
import io.bidmachine.ads.networks.gam.GAMLoader
import io.bidmachine.ads.networks.gam.GAMUnitData
import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.ads.networks.gam.VersionManager
import io.bidmachine.ads.networks.gam.versions.VersionWrapper
import io.bidmachine.ads.networks.gam_dynamic.InternalAd
import io.bidmachine.ads.networks.gam_dynamic.b0_2
import io.bidmachine.media3.common.Format
import io.bidmachine.media3.datasource.cache.CacheSpan
import io.bidmachine.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import io.bidmachine.media3.exoplayer.dash.BaseUrlExclusionList
import io.bidmachine.media3.exoplayer.dash.manifest.BaseUrl
import io.bidmachine.media3.exoplayer.offline.Download
import io.bidmachine.media3.exoplayer.offline.m_2
import io.bidmachine.media3.exoplayer.trackselection.BaseTrackSelection
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector
import io.bidmachine.media3.exoplayer.trackselection.g_2
import io.bidmachine.protobuf.Waterfall
import io.bidmachine.protobuf.rendering.Rendering
import java.io.File

class SortComparator : Comparator<Any> {
/**
 * Selects the branch in compare; it cannot change after construction, so one instance always
 * applies the same ordering.
 */
val kind: Int
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The List<Nothing> casts in the list-selection branches are unchecked, so the element types
     * are never verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Any, o2: Any): Int {
        // No branch exists for kind 3, so kind 3 and any value above 28 reach the else branch and
        // are cast to lists.
        when (kind) {
            // The arguments are swapped, so files sort by name in descending order; for example,
            // "b.txt" comes before "a.txt".
            0 -> return (o2 as File).getName().compareTo((o1 as File).getName())
            1 -> {
                // The computed values are compared with o2 first, which gives a descending order.
                return f0_2.a(o2 as j0_2).compareTo(f0_2.a(o1 as j0_2))
            }
            // Unlike kind 1, this compares the h fields in argument order and uses the comparator
            // held by f0_2.a.
            2 -> return f0_2.a.compare((o1 as r_2).h, (o2 as r_2).h)
            4 -> return v1_2.a(o1 as File, o2 as File)
            5 -> return y1_2.f_2.a(o1 as ScanResult, o2 as ScanResult)
            6 -> return ya_2.b(o1 as v8_2, o2 as v8_2)
            7 -> return ya_2.a(o1 as n8, o2 as n8)
            8 -> return ya_2.a(o1 as v8_2, o2 as v8_2)
            9 -> return e0_2.b(o1 as ScanResult, o2 as ScanResult)
            10 -> return CsmRemoteSource.a(o1 as Network, o2 as Network)
            11 -> {
                val adLoadResult1: AdLoadResult = o1 as AdLoadResult
                val adLoadResult2: AdLoadResult = o2 as AdLoadResult
                // Latency decides first. Headers only break a tie, which keeps results with equal
                // latency in a stable, content-based order.
                if (adLoadResult1.latency == adLoadResult2.latency) {
                    val headers1: List<Pair<String, String>> = adLoadResult1.headers
                    val headers2: List<Pair<String, String>> = adLoadResult2.headers
                    val size: Int = headers1.size
                    val size1: Int = headers2.size
                    val minSize: Int = Math.min(size, size1)
                    // Header pairs are compared position by position, first by name and then by
                    // value, lexicographically; the first difference decides.
                    for (i in 0 until minSize) {
                        val pair1: Pair<String, String> =
                            headers1.get(i)
                        val pair2: Pair<String, String> =
                            headers2.get(i)
                        val compareValue: Int =
                            pair1.first.compareTo(pair2.first)
                        if (compareValue != 0) {
                            return compareValue
                        }
                        val valueCompare: Int =
                            pair1.second.compareTo(pair2.second)
                        if (valueCompare != 0) {
                            return valueCompare
                        }
                    }
                    // If every shared position is equal, the shorter list sorts first. For
                    // example, [("a","1")] against [("a","1"),("b","2")] gives 1 - 2 = -1.
                    return headers1.size - headers2.size
                } else {
                    // The sign of the difference orders the results by latency, lowest first. For
                    // example, 80 against 120 gives -40, so the faster result sorts earlier.
                    return (adLoadResult1.latency - adLoadResult2.latency).toInt()
                }
            }
            12 -> return j_2.i(o1 as Rendering.Phase, o2 as Rendering.Phase)
            13 -> return GAMLoader.e(o1 as GAMUnitData, o2 as GAMUnitData)
            14 -> return GAMLoader.b(o1 as InternalGAMAd, o2 as InternalGAMAd)
            15 -> return VersionManager.a(o1 as VersionWrapper, o2 as VersionWrapper)
            16 -> return io.bidmachine.ads.networks.gam_dynamic.d_2.f(o1 as InternalAd, o2 as InternalAd)
            17 -> return b0_2.a(
                o1 as io.bidmachine.ads.networks.gam_dynamic.versions.VersionWrapper,
                o2 as io.bidmachine.ads.networks.gam_dynamic.versions.VersionWrapper
            )
            18 -> return io.bidmachine.ads.networks.gam_dynamic.f0_2.b(
                o1 as Waterfall.Configuration.AdUnit,
                o2 as Waterfall.Configuration.AdUnit
            )
            19 -> return LeastRecentlyUsedCacheEvictor.a(o1 as CacheSpan, o2 as CacheSpan)
            20 -> return BaseUrlExclusionList.a(o1 as BaseUrl, o2 as BaseUrl)
            21 -> return m_2.a(o1 as Download, o2 as Download)
            // Kinds 21, 22 and 23 run the same comparison.
            22 -> return m_2.a(o1 as Download, o2 as Download)
            23 -> return m_2.a(o1 as Download, o2 as Download)
            24 -> return BaseTrackSelection.a(o1 as Format, o2 as Format)
            25 -> return io.bidmachine.media3.exoplayer.trackselection.j_2.compareSelections(
                o1 as List<Nothing>,
                o2 as List<Nothing>
            )
            26 -> return g_2.compareSelections(
                o1 as List<Nothing>,
                o2 as List<Nothing>
            )
            27 -> return DefaultTrackSelector.f(o1 as Int, o2 as Int)
            28 -> return io.bidmachine.media3.exoplayer.trackselection.b_2.compareSelections(
                o1 as List<Nothing>,
                o2 as List<Nothing>
            )
            else -> return io.bidmachine.media3.exoplayer.trackselection.c_2.compareSelections(
                o1 as List<Nothing>,
                o2 as List<Nothing>
            )
        }
    }
}
