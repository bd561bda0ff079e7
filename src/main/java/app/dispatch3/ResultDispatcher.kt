/*
 * Routes many listener, validator and functional interfaces through one class whose kind, fixed at
 * construction, picks each method's branch. Validators check list size, string length or the sign
 * and range of a number; functional methods cast their input and delegate to helpers for reports,
 * advertising info, URL parameters, display metrics and activity orientation. Billing and DRM
 * callbacks forward to one of two or three targets chosen by kind. Every branch casts its argument
 * to the type it expects, so a kind paired with the wrong argument type fails at the cast.
 */
package app.dispatch3

import android.app.Activity
import android.net.UrlQuerySanitizer
import android.util.DisplayMetrics
import android.util.JsonReader

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.inmobi.media.Y9
import com.my.tracker.obfuscated.c2_2
import com.my.tracker.obfuscated.n0_2
import com.my.tracker.obfuscated.q2_2
import com.pubmatic.sdk.common.network.POBNetworkHandler
import com.pubmatic.sdk.common.network.POBNetworkResult
import com.pubmatic.sdk.crashanalytics.POBCrashReporter
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache
import com.smaato.sdk.core.errorreport.Report
import com.smaato.sdk.core.remoteconfig.publisher.Param
import com.smaato.sdk.core.ub.AdMarkup
import com.smaato.sdk.core.ub.UbCache
import com.smaato.sdk.core.ub.UbCommonInterface
import com.smaato.sdk.core.util.TextUtils
import com.smaato.sdk.core.util.UIUtils
import com.smaato.sdk.core.util.fi.Function
import com.smaato.sdk.core.util.fi.FunctionUtils
import com.smaato.sdk.core.util.fi.Predicate
import com.yandex.mobile.ads.impl.qq

import core.ReportPayload
import core.ScreenHelper

import events.EventAction

import java.io.IOException
import java.nio.charset.Charset
import java.util.UUID

import json.JsonCodec
import json.JsonParser

import settings.RemoteSettings
import transport.ValueSource
import ui.ActivityTask
import validation.ListValidator
import validation.ValueValidator

/**
 * One callback object for many listener types; [kind] selects what each callback does.
 */
class ResultDispatcher(
    val kind: Int,
) : EventAction, ListValidator, ValueValidator, JsonParser, ValueSource, SuccessContinuation<Any, Any>,
    PurchasesUpdatedListener, qq, com.monetization.ads.exo.drm.g_2.b_2, com.monetization.ads.exo.drm.m_2.c_2,
    c2_2, POBNetworkHandler.POBNetworkResultListener, Function<Any, Any>, Predicate<Any> {

    /**
     * Only mode reaches the primary constructor, where it becomes kind.
     */
    constructor(owner: DispatchHost, config: RemoteSettings, mode: Int) : this(mode)

    /**
     * Every branch, including the fallback, passes a list only when it holds at least one element.
     */
    override fun isValid(list: List<*>): Boolean {
        return when (kind) {
            0 -> {
                list.size >= 1
            }

            3, 4 -> {
                list.size >= 1
            }

            19 -> {
                list.size >= 1
            }

            25 -> {
                list.size >= 1
            }

            else -> {
                list.size >= 1
            }
        }
    }


    /**
     * Kind 6 forwards to Y9.a and all others to n0_2.e; purchases may be null and is passed on
     * unchanged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (kind) {
            6 -> Y9.a(billingResult, purchases)
            else -> n0_2.e(billingResult, purchases)
        }
    }

    override fun onResult(result: POBNetworkResult) {
        POBCrashReporter.b(result)
    }

    override fun release() {
        com.monetization.ads.exo.drm.g_2.b_2.b()
    }

    override fun a(parent: UUID): com.monetization.ads.exo.drm.m_2 {
        return com.monetization.ads.exo.drm.n_2.d(parent)
    }

    override fun a(): Any? {
        return q2_2.e()
    }

    /**
     * Kind 7 calls c, kind 8 calls b, and every other kind calls a on the dispatcher passed in.
     */
    override fun a(value: Any?) {
        val dispatcher = value as com.monetization.ads.exo.drm.f_2.a_2
        when (kind) {
            7 -> dispatcher.c()
            8 -> dispatcher.b()
            else -> dispatcher.a()
        }
    }

    /**
     * Kinds 1, 2 and 5 to 8 need a non-empty String; 12, 20 and 27 a Double from 0.0 to 1.0
     * inclusive; 13, 28 and unlisted kinds (0, 3, 4, 19, 25, 26 and above 28) a Long above zero;
     * the rest a non-negative Long. So 0L passes for kind 9 but fails for kind 13.
     */
    override fun accepts(item: Any?): Boolean {
        return when (kind) {
            1, 2 -> (item as String).length >= 1
            5, 6, 7, 8 -> (item as String).length >= 1
            9 -> (item as Long) >= 0L
            10, 11 -> (item as Long) >= 0L
            12 -> (item as Double) >= 0.0 && (item) as Double <= 1.0
            13 -> (item as Long) > 0L
            14, 15 -> (item as Long) >= 0L
            16 -> (item as Long) >= 0L
            17 -> (item as Long) >= 0L
            18 -> (item as Long) >= 0L
            20 -> (item as Double) >= 0.0 && (item) as Double <= 1.0
            21, 22 -> (item as Long) >= 0L
            23, 24 -> (item as Long) >= 0L
            27 -> (item as Double) >= 0.0 && (item) as Double <= 1.0
            28 -> (item as Long) > 0L
            else -> (item as Long) > 0L
        }
    }

    /**
     * Kind 17 checks a map of string lists, 18 a Param, and 21 and every other kind an AdMarkup,
     * each through a different helper.
     */
    override fun test(item: Any?): Boolean {
        return when (kind) {
            17 -> {
                ExpirationBasedDnsResourceCache.c(item as Map<String?, MutableList<String?>>)
            }

            18 -> {
                Report.a(item as Param)
            }

            21 -> {
                UbCache.a(item as AdMarkup)
            }

            else -> {
                UbCommonInterface.c(item as AdMarkup)
            }
        }
    }

    /**
     * Kind 2 encodes the payload to JSON text and returns its UTF-8 bytes; 15 and 16 read the
     * advertising id or the limit-tracking flag; 19 returns the parameter name; unlisted kinds
     * hand the Activity to ScreenHelper.fromActivity.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            2 -> {
                JsonCodec.encoder.encode(input as ReportPayload).toByteArray(Charset.forName("UTF-8"))
            }

            15 -> {
                (input as GoogleAdvertisingClientInfo).advertisingId
            }

            16 -> {
                (input as GoogleAdvertisingClientInfo).isLimitAdTrackingEnabled
            }

            19 -> {
                (input as Param).getName()
            }

            20 -> {
                Report.b(input as Param)
            }

            23 -> {
                TextUtils.b(input as UrlQuerySanitizer.ParameterValuePair)
            }

            24 -> {
                TextUtils.a(input as UrlQuerySanitizer.ParameterValuePair)
            }

            25 -> {
                UIUtils.b(input as DisplayMetrics)
            }

            26 -> {
                UIUtils.a(input as DisplayMetrics)
            }

            27 -> {
                FunctionUtils.b(input)
            }

            28 -> {
                val activity = input as Activity
                // Uses the orientation the activity requested rather than one measured from the
                // display, paired with an ActivityTask built from the same activity.
                ScreenHelper.fromOrientation(activity.getRequestedOrientation(), ActivityTask(activity, 0))
            }

            else -> {
                ScreenHelper.fromActivity(input as Activity)
            }
        }
    }

    /**
     * Input and kind are ignored: both branches return a Task already completed with a null
     * result, so chained work continues at once.
     */
    override fun then(input: Any?): Task<Any> {
        return when (kind) {
            3 -> {
                Tasks.forResult(null)
            }

            else -> {
                Tasks.forResult(null)
            }
        }
    }

    @Throws(IOException::class)
    override fun parse(input: JsonReader): Any? {
        return JsonCodec.read(input)
    }

    /**
     * Both branches only cast value to DispatchTarget, so any other type throws and a matching one
     * causes nothing further.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> value as DispatchTarget
            else -> value as DispatchTarget
        }
    }

}
