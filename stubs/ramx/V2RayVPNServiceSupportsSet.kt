// Stand-in for the callback interface of the V2Ray core's gomobile binding (ramx.*, a native AAR that is not served).
package ramx

interface V2RayVPNServiceSupportsSet {
    fun onEmitStatus(code: Long, status: String?): Long
    fun prepare(): Long
    fun protect(fd: Long): Boolean
    fun setup(s: String): Long
    fun shutdown(): Long
}
