/*
 * Gathers standalone helpers used elsewhere: building a Moloco ad session, a user-agent header, a
 * query-free URL hash, a flow pipeline and a single-thread executor. It also includes collection
 * precondition checks and a check of the component dependency graph. These functions share no
 * state. The graph check builds a node per descriptor, links the nodes by their required
 * dependencies, and then peels off nodes to find cycles.
 */
package app.util3

import app.util2.NamedThreadFactory
import checks.FileHelper
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import components.ComponentDescriptor
import components.ComponentKeyScope
import components.ComponentNode
import components.CyclicDependencyException
import dispatch.AdNetworkRequestFactory
import dispatch.DispatcherHolder
import encoding.TextCharsets
import flowops.buffer
import flowops.distinctUntilChanged
import flowops.flowOn
import flows.Flow2
import http.HeadersBuilder
import providers.Providers
import shutdown.ExecutorShutdownTask
import java.net.URI
import java.security.MessageDigest
import java.util.Comparator
import java.util.SortedSet
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

fun createSession(
    adNetworkRequestFactory: AdNetworkRequestFactory?,
    adogManager: com.moloco.sdk.internal.publisher.d0_2?,
    adUnitId: String,
    adDataSource: com.moloco.sdk.internal.publisher.d0_2?,
    adFormatType: AdFormatType
): com.moloco.sdk.internal.publisher.s_2 {

    // The session manager comes from a shared lazy value, so every session built here gets the
    // same instance.
    val adSessionManager = com.moloco.sdk.internal.ortb.e_2.a.value

    val adBaseViewHeightTracker = Providers.provide(com.moloco.sdk.internal.publisher.p0_2())

    return com.moloco.sdk.internal.publisher.s_2(
        adNetworkRequestFactory,
        adogManager,
        adUnitId,
        adDataSource,
        adSessionManager,
        adBaseViewHeightTracker,
        adFormatType,
    )
}

/**
 * Formats the two fields as "a:b"; for example, values x and 7 give "x:7".
 */
val com.moloco.sdk.acm.h_2.displayString: String
    get() = "$a:$b"

/**
 * Null parts are skipped. For example, version 3.1, no mediation and OS 14 give
 * "MolocoSDK/3.1;Android/14;".
 */
fun HeadersBuilder.addUserAgentHeader(moloSdkVersion: String?, osVersion: String?, mediationInfo: MediationInfo?) {
    val userAgentValue = buildString {
        moloSdkVersion?.let {
            append("MolocoSDK/$it;")
        }
        mediationInfo?.let {
            val mediator = "Mediator/${it.name}"
            append("$mediator;")
        }
        osVersion?.let {
            append("Android/$it;")
        }
    }

    append(
        "X-Moloco-User-Agent",
        userAgentValue
    )
}

/**
 * The URL is rebuilt without its query before hashing, so two URLs that differ only in query
 * parameters hash the same. A malformed URL makes the URI constructor throw.
 */
fun hashUrl(url: String): String {
    val parsedUrl = URI(url)
    val reconstructed = URI(
        parsedUrl.scheme,
        parsedUrl.authority,
        parsedUrl.path,
        null,        // removes query
        parsedUrl.fragment
    ).toString()
    val digest = MessageDigest.getInstance("MD5")
    digest.update(reconstructed.toByteArray(TextCharsets.DEFAULT))
    val hashBytes = digest.digest()
    // hex-encode the digest, two characters per byte
    val hexChars = CharArray(hashBytes.size * 2)
    for (i in hashBytes.indices) {
        val b = hashBytes[i].toInt()
        // The high nibble of the byte comes first, then the low nibble, each looked up in the
        // n0_2.a table, so the output is always 32 characters.
        hexChars[i * 2] = n0_2.a[(b and 0xff) ushr 4]
        hexChars[i * 2 + 1] = n0_2.a[b and 0xf]
    }
    return String(hexChars)
}

fun Flow2.reduceFlow(): Flow2 {
    // The buffered flow is passed through distinctUntilChanged, so consecutive equal emissions are
    // dropped, and it then runs on the shared dispatcher.
    val multicastFlow = buffer(-1)
    return multicastFlow.distinctUntilChanged().flowOn(DispatcherHolder.dispatcher)
}

/**
 * Creates a single-thread pool with an unbounded queue, so tasks run one at a time in submission
 * order.
 */
fun createBackgroundExecutor(name: String): ExecutorService {
    val threadFactory = NamedThreadFactory(name, AtomicLong(1))

    val corePoolSize = 1
    val maximumPoolSize = 1
    val keepAliveTime = 0L
    val timeUnit = TimeUnit.MILLISECONDS
    val blockingQueue: BlockingQueue<Runnable> = LinkedBlockingQueue()
    // Because the queue never fills, tasks are discarded only once the pool is shut down.
    val rejectedExecutionHandler = ThreadPoolExecutor.DiscardPolicy()
    val executor = ThreadPoolExecutor(
        corePoolSize, maximumPoolSize,
        keepAliveTime, timeUnit, blockingQueue, threadFactory, rejectedExecutionHandler)
    // The wrapper hides the ThreadPoolExecutor, so callers cannot reconfigure its pool size or
    // handler.
    val dex = Executors.unconfigurableExecutorService(executor)

    val terminationWaitTimeUnit = TimeUnit.SECONDS
    val runtime = Runtime.getRuntime()
    // The hook lets the JVM shutdown hand this executor to ExecutorShutdownTask, which is given a
    // wait unit of seconds.
    val shutdownHookThread = Thread(
        ExecutorShutdownTask(name, dex, terminationWaitTimeUnit),
        "Crashlytics Shutdown Hook for $name")
    runtime.addShutdownHook(shutdownHookThread)

    return dex
}

/**
 * Returns an initial capacity for a HashMap expected to hold [expectedSize] elements without
 * resizing. Note that this is not what [HashMap] does with its `initialCapacity` parameter: the
 * HashMap implementation takes the requested capacity and makes the internal table larger by a
 * factor of 1 / [loadFactor].
 */
fun hashMapCapacity(expectedSize: Int): Int {
  // Small sizes just add one; for example, 2 gives 3. Negative sizes throw.
  if (expectedSize < 3) {
    checkNonnegative(expectedSize, "expectedSize")
    return expectedSize + 1
  }
  // Below 2^30 the result is expectedSize / 0.75 rounded up; for example, 10 gives 14. Larger
  // sizes are capped at Integer.MAX_VALUE.
  return if (expectedSize < 1 shl Integer.SIZE - 2) {
    Math.ceil(expectedSize / 0.75).toInt()
  }
  // any large value
  else Integer.MAX_VALUE
}

/**
 * Only the first length entries are checked, and the message names the first null index it finds.
 */
fun checkElementsNotNull(length: Int, vararg array: Any?) {
  for (index in 0 until length) {
    if (array[index] == null) {
      throw NullPointerException("at index $index")
    }
  }
}

/**
 * The key is checked before the value, so an entry with both null reports the null key.
 */
fun checkEntryNotNull(key: Any?, value: Any?) {
  if (key == null) {
    throw NullPointerException("null key in entry: null=$value")
  } else if (value == null) {
    throw NullPointerException("null value in entry: $key=null")
  }
}

fun checkNonnegative(value: Int, name: String) {
  if (value < 0) { // for performance, don't actually call "String.valueOf(value)" unless we fail
    throw IllegalArgumentException(
      "$name cannot be negative but was: $value"
    )
  }
}

fun checkedToByte(value: Long): Byte {
  // Only 0 through 255 pass, because any higher bit or a negative sign leaves a nonzero value
  // after the shift; for example, 300 fails.
  FileHelper.checkArgument(value, value shr 8 == 0L, "out of range: %s")
  return value.toInt().toByte()
}

fun checkedToChar(value: Long): Char {
  // The conversion keeps the low 16 bits, and the round-trip check rejects anything it changed;
  // for example, 65536 becomes char 0 and fails.
  val result = value.toInt().toChar()
  FileHelper.checkArgument(value, result.code.toLong() == value, "Out of range: %s")
  return result
}

/**
 * Validates components and their dependencies to ensure that:
 * <ul>
 * <li>No cyclic dependencies are detected</li>
 * <li>No multiple components are providing the same interfaces</li>
 * </ul>
 *
 */
fun validateComponentGraph(components: ArrayList<ComponentDescriptor>) {
    val componentNodes: MutableMap<ComponentKeyScope, MutableSet<ComponentNode>> =
        HashMap(components.size)

    // Initialize graph nodes.
    var root = 0
    for (component in components) {
        val componentNode = ComponentNode(component)
        for (componentKey in component.providedKeys) {
            // A component with a non-zero type counts as scoped. Scoped keys may be provided by
            // several components, while unscoped keys allow only one.
            val scoped = component.type != 0
            val componentKeyScope = ComponentKeyScope(componentKey, scoped)
            var t = componentNodes[componentKeyScope]
            if (t == null) {
                t = HashSet()
                componentNodes[componentKeyScope] = t
            }
            if (!(t.isEmpty() || scoped)) {
                throw IllegalArgumentException(
                    String.format("Multiple components provide %s.", componentKey)
                )
            }
            t.add(componentNode)
        }
    }

    // Link nodes according to required dependencies.
    for (componentKeyScope in componentNodes.values) {
        for (componentNode1 in componentKeyScope) {
            for (dependency in componentNode1.component.dependencies) {
                // Only dependencies with injection 0 become edges. A dependency of type 2 is
                // looked up among the scoped providers.
                if (dependency.injection == 0) {
                    val nodes = componentNodes[ComponentKeyScope(
                        dependency.key,
                        dependency.type == 2
                    )]
                    if (nodes != null) {
                        for (node in nodes) {
                            componentNode1.dependencies.add(node)
                            node.dependents.add(componentNode1)
                        }
                    }
                }
            }
        }
    }
    val allNodes: MutableSet<ComponentNode> = HashSet()
    for (nodes in componentNodes.values) {
        allNodes.addAll(nodes)
    }
    val rootNodes: MutableSet<ComponentNode> = HashSet()
    for (nodes in allNodes) {
        if (nodes.dependents.isEmpty()) {
            rootNodes.add(nodes)
        }
    }
    // Nodes with no dependents are removed one by one, and their edges are dropped as they go. Any
    // node left over belongs to a cycle or depends on one.
    while (!rootNodes.isEmpty()) {
        val now = rootNodes.iterator().next()
        rootNodes.remove(now)
        root++
        for (componentNode1 in now.dependencies) {
            componentNode1.dependents.remove(now)
            if (componentNode1.dependents.isEmpty()) {
                rootNodes.add(componentNode1)
            }
        }
    }
    // If fewer nodes were removed than there are descriptors, the leftover nodes that still have
    // edges in both directions are reported as the cycle.
    if (root != components.size) {
        val cyclic: MutableList<ComponentDescriptor> = ArrayList()
        for (node in allNodes) {
            if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                cyclic.add(node.component)
            }
        }
        throw CyclicDependencyException(cyclic)
    }
}

fun Any?.mapEquals(map: Map<*, *>): Boolean {
  // Returns true for the same object, or for any Map with an equal entry set, whatever the
  // concrete map class.
  return map === this || (this is Map<*, *> && map.entries == this.entries)
}

fun bytesToChar(byte1: Byte, byte2: Byte): Char {
  return ((byte1.toInt() shl 8) or (0xFF and byte2.toInt())).toChar()
}

fun Iterable<*>.hasSameComparator(comparator: Comparator<*>): Boolean {
  val comparator2: Comparator<*>?
  if (this is SortedSet<*>) {
    // A SortedSet with no comparator counts as natural ordering, so it matches
    // NaturalOrdering.INSTANCE.
    comparator2 = this.comparator() ?: NaturalOrdering.INSTANCE
  } else if (this is SortedIterable) {
    comparator2 = (this as SortedCollection).comparator
  } else {
    return false
  }
  return comparator == comparator2
}

/**
 * Returns the hash code for `value`.
 */
fun floatHashCode(value: Float): Int {
  // Delegates to Float.hashCode, which is based on the float's bits.
  return value.hashCode()
}

fun Map<*, *>.mapToString(): String {
  val size = this.size
  checkNonnegative(size, "size")
  // The buffer starts at about eight characters per entry, capped at 2^30; for example, {a=1, b=2}
  // for two entries.
  val result = StringBuilder(minOf(size * 8L, 1L shl 30).toInt())
  result.append('{')
  var first = true
  for (entry in this.entries) {
    if (!first) {
      result.append(", ")
    }
    first = false
    result.append(entry.key)
      .append('=')
      .append(entry.value)
  }
  return result.append('}').toString()
}
