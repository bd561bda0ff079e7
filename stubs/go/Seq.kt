// Stand-in for the gomobile runtime class go.Seq that ships inside the V2Ray core AAR (not served).
package go

import android.content.Context

object Seq {
    /** The context the core's Go side would use; kept for the stand-in core. */
    @Volatile
    private var context: Context? = null

    @JvmStatic
    fun setContext(ctx: Context?) {
        context = ctx
    }
}
