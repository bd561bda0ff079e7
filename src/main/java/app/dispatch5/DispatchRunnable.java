/*
 * Wraps one of thirty static calls in a Runnable so that it can run later. The constructor stores
 * a mode and two untyped arguments, and run casts them to the types that the chosen call expects
 * before making it. Modes 0 to 28 each map to one call, and any other value falls to
 * PangleAdapter.h. Nothing is returned, so any result or failure stays inside the called method.
 */
package app.dispatch5;

import android.app.Activity;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.E0;
import com.inmobi.media.N4;
import com.inmobi.media.N5;
import com.inmobi.media.O0;
import com.inmobi.media.P1;
import com.inmobi.media.Pa;
import com.inmobi.media.Q6;
import com.inmobi.media.R5;
import com.inmobi.media.Rc;
import com.inmobi.media.Sa;
import com.inmobi.media.U9;
import com.inmobi.media.V0;
import com.inmobi.media.V1;
import com.inmobi.media.V9;
import com.inmobi.media.Xb;
import com.inmobi.media.f1_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.k2_2;
import com.inmobi.media.l7_2;
import com.inmobi.media.m6_2;
import com.inmobi.media.nc_2;
import com.inmobi.media.p1_2;
import com.inmobi.media.q1_2;
import com.inmobi.media.rc_2;
import com.inmobi.media.s0_2;
import com.inmobi.media.v3_2;
import com.inmobi.media.w5_2;
import com.inmobi.media.ya_2;
import com.inmobi.media.z7_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.adapters.mintegral.MintegralAdapter;
import com.ironsource.adapters.ogury.banner.OguryBannerAdapter;
import com.ironsource.adapters.pangle.PangleAdapter;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.mbridge.msdk.out.MBBannerView;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch that run takes and is never checked against first and second, so the
     * caller must pair each mode with arguments of the matching types.
     */
    public final int mode;

    /**
     * Cast in run to the first parameter type of the chosen call, for example an O0 for mode 0 or
     * a Map for modes 3 and 20.
     */
    public final Object first;

    /**
     * Cast in run to the second parameter type, except in mode 11, where it is passed uncast and
     * any object is accepted.
     */
    public final Object second;

    public DispatchRunnable(int mode, Object first, Object second) {
        super();
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0: {
                // ApplicationExitInfo is an Android API level 30 type, so a caller that uses mode
                // 0 must be running at that level or higher to supply one.
                O0.a((O0)first, (ApplicationExitInfo)second);
                break;
            }
            case 1: {
                Pa.a((Pa)first, (Sa)second);
                break;
            }
            case 2: {
                // Mode 2 passes the Q6 instance second and a P1 first, so the object that owns the
                // called method is not always the first argument.
                Q6.a((P1)first, (Q6)second);
                break;
            }
            case 3: {
                R5.a((Map)first, (N5)second);
                break;
            }
            case 4: {
                V0.a((Context)first, (V0)second);
                break;
            }
            case 5: {
                V9.a((Function1)first, (U9)second);
                break;
            }
            case 6: {
                f1_2.b((com.inmobi.media.k_2)first, (String)second);
                break;
            }
            case 7: {
                h2_2.a((V1)first, (N4)second);
                break;
            }
            case 8: {
                k2_2.a((k2_2)first, (ViewGroup)second);
                break;
            }
            case 9: {
                l7_2.a((l7_2)first, (Rc)second);
                break;
            }
            case 10: {
                m6_2.a((m6_2)first, (Context)second);
                break;
            }
            case 11: {
                nc_2.a((nc_2)first, second);
                break;
            }
            case 12: {
                q1_2.a((q1_2)first, (RelativeLayout)second);
                break;
            }
            // Modes 13 to 17 all call rc_2.a with an rc_2 first. The cast on the second argument
            // picks the overload: byte[], String, p1_2, Xb or AdMetaInfo.
            case 13: {
                rc_2.a((rc_2)first, (byte[])second);
                break;
            }
            case 14: {
                rc_2.a((rc_2)first, (String)second);
                break;
            }
            case 15: {
                rc_2.a((rc_2)first, (p1_2)second);
                break;
            }
            case 16: {
                rc_2.a((rc_2)first, (Xb)second);
                break;
            }
            case 17: {
                rc_2.a((rc_2)first, (AdMetaInfo)second);
                break;
            }
            // Modes 18 to 20 all pass a Context second to v3_2, with a WindowInsets, an Integer or
            // a Map first deciding which method runs.
            case 18: {
                v3_2.b((WindowInsets)first, (Context)second);
                break;
            }
            case 19: {
                v3_2.a((Integer)first, (Context)second);
                break;
            }
            case 20: {
                v3_2.a((Map)first, (Context)second);
                break;
            }
            case 21: {
                com.inmobi.media.w0_2.a((z7_2)first, (E0)second);
                break;
            }
            case 22: {
                w5_2.a((w5_2)first, (s0_2)second);
                break;
            }
            case 23: {
                ya_2.a((ya_2)first, (String)second);
                break;
            }
            case 24: {
                InMobiSdk.c((SdkInitializationListener)first, (String)second);
                break;
            }
            case 25: {
                MintegralAdapter.e((String)first, (MintegralAdapter)second);
                break;
            }
            case 26: {
                MintegralAdapter.h((MBBannerView)first, (MintegralAdapter)second);
                break;
            }
            case 27: {
                OguryBannerAdapter.b((OguryBannerAdapter)first, (BannerSmashListener)second);
                break;
            }
            case 28: {
                PangleAdapter.a((PAGRewardedAd)first, (Activity)second);
                break;
            }
            // Any mode outside 0 to 28 lands here, not just 29, and expects a PangleAdapter and a
            // String.
            default: {
                PangleAdapter.h((PangleAdapter)first, (String)second);
                break;
            }
        }
    }
}
