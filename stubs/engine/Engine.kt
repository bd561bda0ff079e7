// Stand-in for engine.Engine of the tun2socks gomobile binding (a native AAR that is not served): it keeps the
// inserted key and whether it was started; no packets are moved.
package engine

object Engine {
    @Volatile
    private var key: Key? = null
    @Volatile
    private var isStarted: Boolean = false

    @JvmStatic
    fun insert(key: Key) {
        this.key = key
    }

    @JvmStatic
    fun start() {
        if (key == null) throw IllegalStateException("no key inserted")
        isStarted = true
    }

    @JvmStatic
    fun stop() {
        isStarted = false
    }
}
