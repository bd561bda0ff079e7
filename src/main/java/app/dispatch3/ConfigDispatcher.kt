/*
 * Routes callbacks from many unrelated interfaces through one class whose integer kind, fixed at
 * construction, picks the branch each method runs. The same kind means different things in
 * different methods: kind 13 runs an SQL join in apply but checks a fraction in accepts. Database
 * branches of apply take a SQLiteDatabase or Cursor and read rows with moveToNext, and kind 13
 * builds a nested ConfigDispatcher(17) to turn the joined cursor into records. Every other method
 * casts its argument to the type its branch expects, so pairing a kind with the wrong argument
 * type fails at the cast.
 */
package app.dispatch3

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Base64

import androidx.activity.result.ActivityResult

import activityresult.ResultCallback

import com.appodeal.ads.adapters.ironsource.IronSourceNetwork
import com.appodeal.ads.utils.Log
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.util.Consumer
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.ironsource.mediationsdk.logger.IronSourceLogger
import com.ironsource.mediationsdk.logger.LogListener

import contexts.ContextRecord
import events.EventAction

import io.bidmachine.media3.extractor.metadata.id3.Id3Decoder
import io.bidmachine.media3.extractor.mp3.Mp3Extractor
import io.bidmachine.util.Executable

import java.lang.reflect.Constructor

import lock.LockException

import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.api.SDKConfigAPiClient
import net.zalvelia.ikev2.presentation.ui.connect.ConnectFragment
import net.zalvelia.ikev2.presentation.ui.onboarding.WelcomeActivity

import priority.PriorityMapping
import store.EventDatabase
import store.QueryFunction
import transport.ExceptionHandler
import validation.ListValidator
import validation.ValueValidator

/**
 * One callback object for many listener types; [kind] selects what each callback does.
 */
class ConfigDispatcher(
    val kind: Int,
) : EventAction, LogListener, com.appodeal.ads.segments.b_2, ExceptionHandler, QueryFunction,
    ListenerSet.IterationFinishedEvent<Any>, Bundleable.Creator<Bundleable>, Consumer<Any>,
    DrmSessionManager.DrmSessionReference, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
    Id3Decoder.FramePredicate, Executable<Any>, SDKConfigAPiClient.AtomConfigListener, ResultCallback,
    ValueValidator, ListValidator {
    /**
     * Only mode reaches the primary constructor, where it becomes kind.
     */
    constructor(owner: DispatchHost, tag: String, startMillis: Long, endMillis: Long, mode: Int) : this(mode)

    /**
     * Most kinds need a non-negative Long; kinds 8, 12 and 13 need a Double between 0.0 and 1.0;
     * kinds 23 and 28, and kinds with no branch of their own (11, 18, 19, 20 and anything outside
     * 0..28), need a Long from 0 to 99. A value of another type, or null, fails the cast and
     * throws instead of returning false.
     */
    override fun accepts(item: Any?): Boolean {
        return when (kind) {
            0 -> (item as Long) >= 0L
            1 -> (item as Long) >= 0L
            2 -> (item as Long) >= 0L
            3 -> (item as Long) >= 0L
            4 -> (item as Long) >= 0L
            5 -> (item as Long) >= 0L
            6 -> (item as Long) >= 0L
            7 -> (item as Long) >= 0L
            8 -> {
                val value = item as Double
                // Both bounds are inclusive, so 0.0 and 1.0 pass while 1.0001 or -0.1 fails.
                value >= 0.0 && value <= 1.0
            }

            9 -> {
                val value = item as Long
                value >= 0L
            }

            10 -> {
                val value = item as Long
                value >= 0L
            }

            12 -> {
                val value = item as Double
                value >= 0.0 && value <= 1.0
            }

            13 -> {
                val session = item as Double
                session >= 0.0 && session <= 1.0
            }

            14 -> {
                val session = item as Long
                session >= 0L
            }

            15 -> {
                val session = item as Long
                session >= 0L
            }

            16 -> {
                val token = item as Long
                token >= 0L
            }

            17 -> {
                val home = item as Long
                home >= 0L
            }

            21 -> {
                val value = item as Long
                value >= 0L
            }

            22 -> {
                val number = item as Long
                number >= 0L
            }

            23 -> {
                val version = item as Long
                // The upper bound is exclusive: 99 passes and 100 fails.
                version >= 0L && version < 100L
            }

            24 -> {
                val version = item as Long
                version >= 0L
            }

            25 -> {
                val version = item as Long
                version >= 0L
            }

            26 -> {
                val version = item as Long
                version >= 0L
            }

            27 -> {
                val version = item as Long
                version >= 0L
            }

            28 -> {
                val version = item as Long
                version >= 0L && version < 100L
            }

            else -> {
                // Applies the same 0..99 range as kinds 23 and 28, so kind 11 with 100L returns
                // false.
                val version = item as Long
                version >= 0L && version < 100L
            }
        }
    }

    /**
     * The exception is neither logged nor rethrown, whatever the kind.
     */
    override fun unwrapException(th: Exception) {}

    /**
     * Kind 13 queries contexts that have events, 14 and 16 rethrow, 15 and 18 read one Long, 17
     * maps rows to records, 19 reports whether any row matched, 20 advances once, and any other
     * kind concatenates blobs.
     */
    override fun apply(value: Any?): Any? {
        return when (kind) {
            13 -> {
                val database = value as SQLiteDatabase
                // A context appears only if at least one event points at it, and distinct keeps
                // one row per context even when several events share it; the cursor goes to
                // ConfigDispatcher(17), whose apply builds the list.
                EventDatabase.withCursor(
                    database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras " +
                                "FROM transport_contexts AS t, events AS e " +
                                "WHERE e.context_id = t._id",
                        arrayOfNulls(0)
                    ), ConfigDispatcher(17)
                ) as List<*>
            }

            // Never returns normally; the argument must be a Throwable, and it becomes the cause
            // of the LockException.
            14 -> throw LockException("Timed out while trying to open db.", value as Throwable)
            15 -> {
                val cursor = value as Cursor
                // Reads column 0 of the next row only; an empty cursor yields 0L, whereas kind 18
                // yields null.
                if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }

            16 -> throw LockException("Timed out while trying to acquire the lock.", value as Throwable)
            // Column indexes follow the kind-13 SELECT: 1 is backend_name, 2 is priority, 3 is
            // extras; column 0 (_id) is not read.
            17 -> (value as Cursor).let {
                val result = ArrayList<Any?>()
                while (it.moveToNext()) {
                    val builder = ContextRecord.builder()
                    builder.u(it.getString(1))
                    builder.v(PriorityMapping.fromInt(it.getInt(2)))
                    // Flag 0 is Base64.DEFAULT; a null extras column leaves the field null instead
                    // of being decoded.
                    builder.d = it.getString(3)?.let { encoded ->
                        Base64.decode(encoded, 0)
                    }
                    result.add(builder.k())
                }
                result
            }

            18 -> {
                val cursor = (value as Cursor)
                if (cursor.moveToNext()) cursor.getLong(0) else null
            }

            19 -> (value as Cursor).let {
                // True when at least one row matched; count does not move the cursor.
                it.count > 0
            }

            20 -> {
                val cursor = value as Cursor
                // Returns whether a next row existed; the cursor stays positioned on it.
                cursor.moveToNext()
            }

            else -> {
                val cursor = value as Cursor

                // Joins the blobs of all rows into one array.
                val byteArrays = ArrayList<ByteArray>()
                // First pass collects every blob and sums their sizes so the result is allocated
                // once; second pass copies them in row order. Blobs of 3 and 5 bytes give an
                // 8-byte array with the second blob starting at index 3; no rows gives an empty
                // array.
                var totalLength = 0
                while (cursor.moveToNext()) {
                    val t = cursor.getBlob(0)
                    byteArrays.add(t)
                    totalLength += t.size
                }
                val result = ByteArray(totalLength)
                var index = 0
                for (element in byteArrays) {
                    System.arraycopy(element, 0, result, index, element.size)
                    index += element.size
                }
                result
            }
        }
    }

    /**
     * Kind 24 reports keys removed, 25 keys loaded, and every other kind keys restored, all on the
     * dispatcher passed in.
     */
    override fun accept(model: Any?) {
        val dispatcher = model as DrmSessionEventListener.EventDispatcher
        when (kind) {
            24 -> dispatcher.drmKeysRemoved()
            25 -> dispatcher.drmKeysLoaded()
            else -> dispatcher.drmKeysRestored()
        }
    }

    /**
     * Kind 1 pauses the target; kinds 2 and 3 and the fallback each cast to a different type
     * first, so a target of another type throws.
     */
    override fun execute(target: Any?) {
        when (kind) {
            1 -> (target as io.bidmachine.rendering.internal.r_2).pause()
            2 -> (target as io.bidmachine.rendering.internal.r_2).m()
            3 -> (target as io.bidmachine.rendering.internal.h_2).b()
            else -> (target as io.bidmachine.rendering.internal.s_2).f()
        }
    }

    /**
     * Kind plays no part; all five arguments go unchanged to Mp3Extractor.b and its answer is
     * returned.
     */
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean =
        Mp3Extractor.b(majorVersion, id0, id1, id2, id3)

    override fun fromBundle(bundle: Bundle): Bundleable = AudioAttributes.a(bundle)

    /**
     * Kind 28 takes its constructor from DefaultExtractorsFactory.c and every other kind from b;
     * the result may be null.
     */
    override fun getConstructor(): Constructor<out Extractor>? {
        return when (kind) {
            28 -> DefaultExtractorsFactory.c()
            else -> DefaultExtractorsFactory.b()
        }
    }

    /**
     * Every branch applies the same rule: only a non-empty list passes.
     */
    override fun isValid(list: List<*>): Boolean {
        return when (kind) {
            11 -> list.size >= 1
            18 -> list.size >= 1
            19 -> list.size >= 1
            else -> list.size >= 1
        }
    }

    /**
     * Kind 6 expects an ActivityResult for ConnectFragment; every other kind expects a Boolean for
     * WelcomeActivity, so a mismatch throws at the cast.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            6 -> ConnectFragment.onVpnPermissionResult(result as ActivityResult)
            else -> WelcomeActivity.onNotificationPermissionResult(result as Boolean)
        }
    }

    /**
     * Kind 1 forwards tag, message and level unchanged; other kinds log one string built from tag
     * and message, and the level is dropped.
     */
    override fun onLog(tag: IronSourceLogger.IronSourceTag, message: String, level: Int) {
        when (kind) {
            1 -> IronSourceNetwork.b(tag, message, level)
            else -> Log.log("LevelPlayInitializer", "Log", "LevelPlay $tag:$message")
        }
    }

    override fun onAtomValueFetched(atomValue: Boolean) {
        HyBid.c(atomValue)
    }

    /**
     * Kind is ignored; listener must be an AnalyticsListener, and flags are passed on as received.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        DefaultAnalyticsCollector.i0(listener as AnalyticsListener, flags)
    }

    override fun release() {
        DrmSessionManager.DrmSessionReference.a()
    }

    /**
     * Both branches only cast o to DispatchTarget, so any other type throws and a matching one
     * causes nothing further.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> o as DispatchTarget
            else -> o as DispatchTarget
        }
    }
}
