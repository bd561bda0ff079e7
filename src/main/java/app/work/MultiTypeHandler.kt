/*
 * Packs many unrelated roles into one class: a manifest parser wrapper, a reader of 4-byte table
 * entries for a stream extractor, database helpers, mediation parameters, click and banner-ad
 * callbacks, a result dispatcher, a value pair and Chartboost error values. Each constructor sets
 * the type code and fills target and extra with the collaborators that role needs. Each method
 * casts those two slots back to the types it expects. Calling a method on an instance built for
 * another role therefore fails with a cast or null error instead of doing nothing. Methods shared
 * by several roles, such as b, equals, hashCode and toString, branch on type.
 */
package app.work

import adapter.AdHolder
import adapter.ResultListener
import android.net.Uri
import android.os.Handler
import android.widget.TextView
import androidx.work.impl.WorkDatabase
import app.ads.AndroidComponent
import app.ads.ClickTask
import app.ads.LazyInit
import app.sort.FileStore
import chartboost.CacheErrorCode
import chartboost.ShowErrorCode
import click.ClickHandler
import com.appodeal.ads.AdNetworkMediationParams
import com.appodeal.ads.Appodeal
import com.appodeal.ads.RestrictedData
import com.appodeal.ads.ShowError
import com.appodeal.ads.e2_2
import com.appodeal.ads.k1_2
import com.appodeal.ads.m0_2
import com.appodeal.ads.n1_2
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener
import component.Deferred
import concurrency.DispatcherProvider
import database.Database
import database.Query
import dispatch.DispatchResult
import app.dispatch6.DispatchRunnable
import extractor.IdGenerator
import extractor.PayloadReader
import extractor.ProgramReader
import extractor.SectionReader
import extractor.StreamExtractor
import flow.Flows
import handler.ProviderHandler
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import crashlytics.CrashlyticsLogger
import manifest.Manifest
import media.BitArray
import media.ByteReader
import media.TimeAdjuster
import org.json.JSONObject
import output.OutputSink
import pair.ValuePair
import parser.Parser
import placement.AdController
import placement.AdKind
import placement.AdTracker
import playback.DispatchTask
import player.Counters
import player.EventListener
import provider.OptionalProvider
import queries.QueryUtils
import requests.RequestCallback
import scope.Scopes
import source.SourceSpec
import tasks.TaskQueue
import util.Functions
import values.Defaults

class MultiTypeHandler : Parser, PayloadReader, com.appodeal.ads.adapters.iab.utils.c_2, LevelPlayBannerAdViewListener, AdNetworkMediationParams, Continuation<Any?, Any?> {

    /**
     * Role code set by each constructor; b, equals, hashCode and toString branch on it, and the
     * type-only constructor also uses it to choose its initial slots.
     */
    @JvmField
    var type: Int = 0
    /**
     * First collaborator slot; its runtime type depends on the constructor used, and methods cast
     * it without checking.
     */
    @JvmField
    var target: Any? = null
    /**
     * Second collaborator slot, cast the same way; in the error roles it holds the optional
     * exception.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Mediation-parameters role: target supplies getRestrictedData and extra is the session source
     * read by getSessionId.
     */
    constructor(target: m0_2?, sessionManager: com.appodeal.ads.utils.session.d_2) {
        this.type = 15
        this.target = target
        this.extra = sessionManager
    }

    /**
     * Argument order is extra, target, type, unlike the (type, target, extra) constructor below;
     * mixing them up stores the values in the wrong slots.
     */
    constructor(extra: Any?, target: Any?, type: Int) {
        this.type = type
        this.extra = extra
        this.target = target
    }

    constructor(type: Int, target: Any?, extra: Any?) {
        this.type = type
        this.target = target
        this.extra = extra
    }

    /**
     * Interstitial tracking role: a fresh AdTracker for interstitial ads goes into target and the
     * controller into extra.
     */
    constructor(controller: AdController?) {
        this.type = 22
        this.extra = controller
        this.target = AdTracker(AdKind.INTERSTITIAL)
    }

    /**
     * Database role: extra is an InsertAdapter built from this instance and the database with mode
     * 1, created after target is already set.
     */
    constructor(target: WorkDatabase?) {
        this.type = 0
        this.target = target
        this.extra = InsertAdapter(this, target, 1)
    }

    constructor(androidComponent: AndroidComponent) {
        this.type = 20
        this.target = androidComponent
        this.extra = Functions.lazyValue(LazyInit(this, 2))
    }

    /**
     * Text-view role; extra stays null.
     */
    constructor(target: TextView) {
        this.type = 1
        this.target = target
    }

    /**
     * Banner listener role: target receives every LevelPlay callback, and extra is the view handed
     * to onAdLoaded.
     */
    constructor(callback: UnifiedMrecCallback, extra: LevelPlayBannerAdView?) {
        this.type = 13
        this.target = callback
        this.extra = extra
    }

    /**
     * The second argument is ignored; both slots stay null.
     */
    constructor(type: Int, unused: Int) {
        this.type = type
    }

    /**
     * extra is created before the ProviderHandler is registered, so it already exists if
     * registration calls back at once; the cast fails if deferred is not an OptionalProvider.
     */
    constructor(deferred: Deferred?) {
        this.type = 29
        this.target = deferred
        this.extra = AtomicReference<Any?>()
        val handler = ProviderHandler(this, 13)
        (deferred as OptionalProvider).register(handler)
    }

    constructor(handler: Handler?, listener: EventListener?) {
        this.type = 6
        this.target = handler
        this.extra = listener
    }

    /**
     * The scratch bit array holds exactly one 4-byte table entry, the unit that consume reads at a
     * time.
     */
    constructor(extractor: StreamExtractor?) {
        this.type = 9
        this.extra = extractor
        this.target = BitArray(ByteArray(4), 0, null)
    }

    /**
     * Click-queue role: target stays null, and b enqueues click tasks on the queue in extra.
     */
    constructor(queue: TaskQueue?) {
        this.type = 21
        this.extra = queue
    }

    /**
     * Slots depend on the type: 14 gets a scope and a flow, 23 and 28 leave both null, 24 gets an
     * empty map in extra, and any other code, say 5, gets an empty list in target and a 64-float
     * array in extra.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            14 -> {
                this.target = Scopes.create(Functions.createContext().plus(DispatcherProvider.dispatcher))
                this.extra = Flows.create(Defaults.initial)
            }
            28, 23 -> {}
            24 -> this.extra = HashMap<Any?, Any?>()
            else -> {
                this.target = ArrayList<Any?>()
                this.extra = FloatArray(64)
            }
        }
    }

    constructor(target: String?, extra: RequestCallback?) {
        this.type = 18
        this.target = target
        this.extra = extra
    }

    constructor(target: CacheErrorCode?, extra: Exception?) {
        this.type = 17
        this.target = target
        this.extra = extra
    }

    /**
     * Chartboost cache error without an exception; getException then returns null.
     */
    constructor(target: CacheErrorCode?) : this(target, null)

    constructor(target: ShowErrorCode?, extra: Exception?) {
        this.type = 19
        this.target = target
        this.extra = extra
    }

    constructor(target: ShowErrorCode?) : this(target, null)

    /**
     * The task argument is ignored: the result is whatever the Callable in target returns, and any
     * exception it throws propagates out of then.
     */
    override fun then(task: Task<Any?>): Any? {
        return (this.target as Callable<*>).call()
    }

    /**
     * Delegates to the parser in target. Only when extra holds a non-empty list does it return a
     * copy of the manifest with those entries. A null or empty list returns the parser's result
     * unchanged, null included. A null result combined with entries fails on the non-null
     * assertion.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri, options: SourceSpec?): Any? {
        val baseResult = (this.target as Parser).parse(uri, options) as Manifest?
        val customEntries = this.extra as List<*>?
        @Suppress("UNCHECKED_CAST")
        return if (customEntries.isNullOrEmpty()) baseResult else baseResult!!.copy(customEntries as List<Nothing>) as Manifest
    }

    /**
     * Drops both collaborators; any later method that casts a slot to a non-null type then fails.
     */
    fun clearTarget() {
        this.target = null
        this.extra = null
    }

    /**
     * Creates an empty file named by target inside the FileStore directory held in extra. An
     * existing file is left untouched, and an IOException is logged, not rethrown.
     */
    fun writeMarker() {
        try {
            val appContext = this.extra as FileStore
            val containerView = File(appContext.directory, this.target as String)
            containerView.createNewFile()
        } catch (e: IOException) {
            CrashlyticsLogger.instance.logError("Error creating marker: " + this.target as String, e)
        }
    }

    /**
     * Posts a DispatchTask for the counters to the handler in target; with a null handler nothing
     * is posted.
     */
    fun postToHandler(lifecycle: Counters) {
        synchronized(lifecycle) {}
        val appContext = this.target as Handler?
        appContext?.post(DispatchTask(this, lifecycle, 0))
    }

    /**
     * These framework values are read from Appodeal on every call, not cached.
     */
    override fun getFramework(): String {
        return Appodeal.getFrameworkName()
    }

    override fun getFrameworkVersion(): String {
        return Appodeal.getEngineVersion()
    }

    override fun getRestrictedData(): RestrictedData {
        return this.target as n1_2
    }

    override fun getSegmentId(): Long {
        return Appodeal.getSegmentId()
    }

    /**
     * Null when a() on the session source returns null or when its b is null.
     */
    override fun getSessionId(): String? {
        return (this.extra as com.appodeal.ads.utils.session.d_2).a()?.b?.b
    }

    override fun getToken(): JSONObject {
        return k1_2.b()
    }

    override fun isTestMode(): Boolean {
        return e2_2.b()
    }

    /**
     * Returns early unless the first byte is 0 and the next byte has its top bit set. It then
     * skips 6 bytes and reads the rest as 4-byte entries. For example, 12 bytes left give 3
     * entries, and a trailing 1 to 3 bytes are ignored.
     */
    override fun consume(rendererId: ByteReader?) {
        if (rendererId!!.readUnsignedByte() != 0) return
        if (rendererId.readUnsignedByte() and 0x80 == 0) return
        rendererId.skipBytes(6)
        val count = rendererId.bytesLeft() / 4
        for (i in 0 until count) {
            // Each entry is copied into the shared scratch array and read from bit 0, so data from
            // one entry never carries into the next.
            val bits = this.target as BitArray
            rendererId.readBytes(bits.data, 0, 4)
            bits.setPosition(0)
            // Example: bytes 00 01 E1 00 give the 16-bit number 1, three skipped bits 111 and the
            // 13-bit id 0x100 = 256.
            val pid = (this.target as BitArray).readBits(16)
            (this.target as BitArray).skipBits(3)
            // Number 0 registers no reader; its 13 bits are skipped.
            if (pid == 0) {
                (this.target as BitArray).skipBits(13)
            } else {
                val programPid = (this.target as BitArray).readBits(13)
                // A reader is added only for an id not yet mapped, so a repeated id keeps its
                // existing reader and readerCount rises once per new id.
                if ((this.extra as StreamExtractor).readers.get(programPid) == null) {
                    val extractor = this.extra as StreamExtractor
                    extractor.readers.put(programPid, SectionReader(ProgramReader(extractor, programPid)))
                    (this.extra as StreamExtractor).readerCount++
                }
            }
        }
        val extractor = this.extra as StreamExtractor
        // Unless the extractor is in mode 2, the reader at id 0 is removed once a section has been
        // processed.
        if (extractor.mode != 2) {
            extractor.readers.remove(0)
        }
    }

    /**
     * Needs no setup, because all state comes from the constructor.
     */
    override fun initialize(outputSymbol: TimeAdjuster?, ch: OutputSink?, char: IdGenerator?) {}

    /**
     * Runs the adapter's x call inside a transaction; if x throws, setTransactionSuccessful is
     * skipped and endTransaction still runs.
     */
    fun insertItem(item: AdLoadResult?) {
        (this.target as Database).checkState()
        (this.target as Database).beginTransaction()
        try {
            (this.extra as com.appodeal.ads.adapters.iab.mraid.unified.n_2).x(item)
            (this.target as Database).setTransactionSuccessful()
        } finally {
            (this.target as Database).endTransaction()
        }
    }

    /**
     * Looks up one row by key and returns null when no row matches or its long_value is SQL NULL.
     * The cursor and statement are released in finally even if reading throws.
     */
    fun getLongPreference(key: String?): Long? {
        val statement = Query.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        statement.bindString(1, key)
        (this.target as Database).checkState()
        val cursor = QueryUtils.query(this.target as Database, statement, false)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) {
                cursor.getLong(0)
            } else {
                null
            }
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Reports a click-handling error to the ClickHandler in target.
     */
    override fun a() {
        (this.target as ClickHandler).clickHandleError()
    }

    /**
     * Type 12 reports the click as handled directly. Every other type enqueues a ClickTask
     * wrapping this instance on the TaskQueue in extra, which requires the queue constructor.
     */
    override fun b() {
        when (this.type) {
            12 -> (this.target as ClickHandler).clickHandled()
            else -> (this.extra as TaskQueue).enqueue(ClickTask(this))
        }
    }

    override fun c(listener: com.appodeal.ads.adapters.iab.utils.b_2) {
        ((this.extra as AdHolder).callback as UnifiedAdCallback).onAdClicked(listener)
    }

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        (this.target as UnifiedMrecCallback).onAdClicked()
    }

    /**
     * Logs the error, then reports a network show failure carrying the same message and code.
     */
    override fun onAdDisplayFailed(adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {
        (this.target as UnifiedMrecCallback).printError(error.errorMessage, error.errorCode)
        val callback: UnifiedAdCallback = this.target as UnifiedMrecCallback
        val module = com.appodeal.ads.adapters.level_play.ext.d_2.a
        callback.onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback(error.errorMessage, error.errorCode))
    }

    /**
     * A display only reports revenue; load completion is signalled separately by onAdLoaded.
     */
    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        val data = com.appodeal.ads.adapters.level_play.ext.d_2.c(adInfo)
        (this.target as UnifiedMrecCallback).onAdRevenueReceived(data)
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        (this.target as UnifiedMrecCallback).printError(error.errorMessage, error.errorCode)
        (this.target as UnifiedMrecCallback).onAdLoadFailed(com.appodeal.ads.adapters.level_play.ext.d_2.a(error))
    }

    /**
     * Revenue is reported before onAdLoaded, both with the same data, and the view passed on is
     * the one stored in extra.
     */
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        val data = com.appodeal.ads.adapters.level_play.ext.d_2.c(adInfo)
        (this.target as UnifiedMrecCallback).onAdRevenueReceived(data)
        (this.target as UnifiedMrecCallback).onAdLoaded(this.extra as LevelPlayBannerAdView, data)
    }

    /**
     * Code 0 delivers the result value, and any other code delivers the code itself. Both run on
     * the Executor in extra, so the ResultListener in target is called wherever that executor runs
     * tasks.
     */
    fun dispatchResult(result: DispatchResult) {
        val code = result.code
        if (code == 0) {
            val onFocusChangeListener = this.target as ResultListener
            (this.extra as Executor).execute(DispatchRunnable(this, onFocusChangeListener, result.value, 0))
        } else {
            val onFocusChangeListener = this.target as ResultListener
            (this.extra as Executor).execute(androidx.activity.h_2(this, onFocusChangeListener, code, 4))
        }
    }

    /**
     * Only type 10 compares by value: it equals a ValuePair whose first and second match target
     * and extra. Other types use identity.
     */
    override fun equals(other: Any?): Boolean {
        return when (this.type) {
            10 -> other is ValuePair && other.first == this.target && other.second == this.extra
            else -> super.equals(other)
        }
    }

    /**
     * Type 10 XORs the two slot hashes, counting null as 0. For example, a target hashing to 97
     * with a null extra gives 97.
     */
    override fun hashCode(): Int {
        return when (this.type) {
            10 -> (this.target?.hashCode() ?: 0) xor (this.extra?.hashCode() ?: 0)
            else -> super.hashCode()
        }
    }

    /**
     * Type 10 prints as Pair{a b}; types 17 and 19 name the Chartboost error and its exception,
     * which prints as null when absent.
     */
    override fun toString(): String {
        return when (this.type) {
            10 -> "Pair{" + this.target + " " + this.extra + "}"
            17 -> "Chartboost CacheError: ${(this.target as CacheErrorCode).name} with exception ${this.getException()}"
            19 -> "Chartboost ShowError: ${(this.target as ShowErrorCode).name} with exception ${this.getException()}"
            else -> super.toString()
        }
    }

    /**
     * Returns extra as an exception; it is null when a single-argument error constructor was used.
     */
    fun getException(): Exception? {
        return when (this.type) {
            17 -> this.extra as Exception?
            else -> this.extra as Exception?
        }
    }
}
