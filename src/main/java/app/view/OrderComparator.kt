/*
 * Orders elements by one of two schemes. Kind 0 sorts AccessNode items with the primary comparator
 * and breaks ties on their sortKey with the secondary comparator. Any other kind ranks two i_2
 * items by score. The score comes from feeding a scorer three pairs in turn: two built from each
 * item's a and b against the expected values held in primary and secondary, and one from whether
 * each item's f holds an element the matcher accepts.
 */
package app.view

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.d0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.f0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i_2
import kotlin.jvm.internal.g0_2
import semantics.AccessNode
import java.util.Comparator
import kotlin.Pair

class OrderComparator(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : Comparator<Any?> {

    override fun compare(lhs: Any?, rhs: Any?): Int {
        if (kind == 0) {
            val result = (primary as Comparator<Any?>).compare(lhs, rhs)
            // The secondary comparator is consulted only when the primary one returns zero.
            return if (result == 0) (secondary as Comparator<Any?>).compare((lhs as AccessNode).sortKey, (rhs as AccessNode).sortKey) else result
        }
        rhs as i_2; lhs as i_2
        val expectedFirst = primary as Int?; val expectedSecond = secondary as Int?
        val lhsScore = g0_2()
        val rhsScore = g0_2()
        val scorer = e0_2(lhsScore, rhsScore, 0)
        val lhsFirst = lhs.a
        val lhsSecond = lhs.b
        val lhsValue = f0_2.c(lhsFirst, lhsSecond, expectedFirst, expectedSecond)
        val rhsFirst = rhs.a
        val rhsSecond = rhs.b
        scorer.invoke(f0_2.d(lhsValue,
            f0_2.c(rhsFirst, rhsSecond, expectedFirst, expectedSecond)))
        scorer.invoke(f0_2.d(
            f0_2.e(lhsFirst, lhsSecond, expectedFirst, expectedSecond),
            f0_2.e(rhsFirst, rhsSecond, expectedFirst, expectedSecond)))
        val matcher = d0_2.h
        var lhsMatch: Any? = null
        for (e in lhs.f) {
            if ((matcher(e) as Boolean)) {
                lhsMatch = e
                break
            }
        }
        var rhsMatch: Any? = null
        for (e in rhs.f) {
            if ((matcher(e) as Boolean)) {
                rhsMatch = e
                break
            }
        }
        // The match pair is the last input. The result then compares the two scores' b values, so
        // lhs scoring 3 and rhs scoring 1 gives 1.compareTo(3) = -1, and lhs sorts first.
        scorer.invoke(Pair(lhsMatch != null, rhsMatch != null))
        // Higher score sorts first.
        return (rhsScore.b as Number).toInt().compareTo((lhsScore.b as Number).toInt())
    }
}
