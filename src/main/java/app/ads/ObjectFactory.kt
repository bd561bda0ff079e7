/*
 * A single supplier class in which the integer index chooses what invoke returns, so one type can
 * serve as thirty different no-argument providers. The companion creates one provider for each
 * index from 0 to 29. Every invoke call runs its branch again, so indexes that construct something
 * return a new object each time, while 0 and 6 return the named objects themselves.
 */
package app.ads

import android.os.Build
import app.util2.NamedThreadFactory
import com.google.android.exoplayer2.DefaultLoadControl
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class ObjectFactory(private val index: Int) : Function0<Any> {

    /**
     * Any index not listed here, including negative values and values above 28, falls through to
     * the load-control branch at the end.
     */
    override fun invoke(): Any = when (index) {
        0 -> ConfigHolder
        1 -> PlacementProvider()
        2 -> AdRequestFactory()
        3 -> AdTypeRegistry()
        4 -> TempFiles()
        5 -> ImageLoader()
        6 -> MainDispatcherHolder
        7 -> getSdkInt()
        8 -> getSdkInt()
        9 -> AdEventLogger()
        10 -> VideoPlayerFactory()
        11 -> ReplayCommandFactory()
        12 -> {
            // Index 12 only logs an error with no throwable and returns Unit. It builds nothing.
            AdUtils.logError("Video replay command is run", null)
            kotlin.Unit
        }
        13 -> SdkStatusReporter()
        14 -> getSdkInt()
        15 -> JSONObject()
        // Inside this group, 16 and 17 return the shared FACTORY objects of the loader and manager
        // factories. 18 reaches the else branch and returns AdUnitControllerFactory's single
        // instance.
        16, 17, 18 -> when (index) {
            16 -> AdUnitLoaderFactory.FACTORY
            17 -> AdUnitManagerFactory.FACTORY
            else -> AdUnitControllerFactory.factory
        }
        19 -> getSdkInt()
        // Flattens the constants of eight enum types into one List, ordered by type as listed here
        // and by declaration within each type.
        20 -> arrayOf(
            LoadState2.entries.toTypedArray(),
            ImpressionState.entries.toTypedArray(),
            ClickState.entries.toTypedArray(),
            RequestState.entries.toTypedArray(),
            NavigationResult.entries.toTypedArray(),
            NetworkError.entries.toTypedArray(),
            VideoState.entries.toTypedArray(),
            CacheState.entries.toTypedArray(),
        ).flatten()
        // Two core threads from NamedThreadFactory with the CBAsync- prefix, started right away
        // instead of on the first submitted task.
        21 -> ScheduledThreadPoolExecutor(2, NamedThreadFactory("CBAsync-"))
            .apply { prestartAllCoreThreads() }
        // Fixed pool of four prestarted threads, so the 10-second keep-alive never applies. The
        // priority queue orders waiting tasks by their natural ordering, so each submitted
        // Runnable must be Comparable, or the queue throws ClassCastException.
        22 ->
            ThreadPoolExecutor(
                4, 4, 10, TimeUnit.SECONDS,
                PriorityBlockingQueue<Runnable?>()
            ).apply {
                prestartAllCoreThreads()
            }
        // Both indexes build a new empty concurrent map on every call. They differ only in which
        // companion provider is used.
        23, 24 ->
            when (index) {
                23 -> ConcurrentHashMap<Any?, Any?>()
                else -> ConcurrentHashMap<Any?, Any?>()
            }
        25 -> AdCache()
        26 -> ResourceCache()
        27 -> AdSessionFactory()
        // Sorted by ViewOrderComparator over the shared ViewOrderHolder instance. Elements the
        // comparator ranks as equal are kept only once.
        28 -> TreeSet(ViewOrderComparator(ViewOrderHolder.instance))
        else -> {
            // Reached by 29 and by any other unmatched index. Buffers are 500 ms minimum and 50
            // 000 ms maximum, with 500 ms needed to start playback and 500 ms to resume after a
            // rebuffer.
            DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    500,
                    50000,
                    500,
                    500,
                )
                .build()
        }
    }

    /**
     * Every branch reads the same Build.VERSION.SDK_INT, so indexes 7, 8, 14 and 19 all return the
     * device API level.
     */
    private fun getSdkInt(): Int = when (index) {
        7 -> Build.VERSION.SDK_INT
        8 -> Build.VERSION.SDK_INT
        14 -> Build.VERSION.SDK_INT
        else -> Build.VERSION.SDK_INT
    }

    companion object {
        val sdkConfigProvider = ObjectFactory(0)
        val webViewProvider = ObjectFactory(1)
        val webSettingsProvider = ObjectFactory(2)
        val jsonProvider = ObjectFactory(3)
        val userAgentProvider = ObjectFactory(4)
        val dispatcherProvider = ObjectFactory(5)
        val networkProvider = ObjectFactory(6)
        val sdkIntProvider = ObjectFactory(7)
        val osVersionProvider = ObjectFactory(8)
        val fileCacheProvider = ObjectFactory(9)
        val apiProvider = ObjectFactory(10)
        val trackerProvider = ObjectFactory(11)
        val videoReplayProvider = ObjectFactory(12)
        val logProvider = ObjectFactory(13)
        val deviceSdkProvider = ObjectFactory(14)
        val jsonObjectProvider = ObjectFactory(15)
        val adUnitLoaderFactory = ObjectFactory(16)
        val adUnitRendererFactory = ObjectFactory(17)
        val adUnitControllerFactory = ObjectFactory(18)
        val sdkIntFactory = ObjectFactory(19)
        val enumValuesProvider = ObjectFactory(20)

        val asyncExecutorProvider = ObjectFactory(21)
        val backgroundExecutorProvider = ObjectFactory(22)
        val concurrentMapProvider = ObjectFactory(23)
        val concurrentMapProvider2 = ObjectFactory(24)
        val eventStoreProvider = ObjectFactory(25)
        val cacheProvider = ObjectFactory(26)
        val stateProvider = ObjectFactory(27)
        val sortedSetProvider = ObjectFactory(28)
        val loadControlProvider = ObjectFactory(29)
    }
}
