// Stand-in for the entry points of the V2Ray core's gomobile binding (ramx.Ramx, a native AAR that is not served).
package ramx

object Ramx {
    /** Where the core would read its geo assets from, and the XUDP base key it was given. */
    @Volatile
    private var assetPath: String? = null
    @Volatile
    private var xudpBaseKey: String? = null

    @JvmStatic
    fun initV2Env(assetPath: String?, xudpBaseKey: String?) {
        this.assetPath = assetPath
        this.xudpBaseKey = xudpBaseKey
    }

    @JvmStatic
    fun newV2RayPoint(supportSet: V2RayVPNServiceSupportsSet, isVpnMode: Boolean): V2RayPoint =
        V2RayPoint(supportSet, isVpnMode)
}
