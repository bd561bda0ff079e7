/*
 * Handles the end of a request for the r_2 held in c, and turns the result into entries in c.f
 * plus a final call into r_2. Nothing happens while c.e is true. An exception goes to r_2.a with a
 * null body. Otherwise the response's URL list a and body b choose between two paths. One records
 * j_2 entries with false and reports "Invalid response". The other records them with true and
 * forwards the body.
 */
package com.fyber.inneractive.sdk.click;

import android.text.TextUtils;

import app.work.Strings;

import com.fyber.inneractive.sdk.network.E;

import java.util.ArrayList;

public final class m_2 implements E {
    public final r_2 c;
    public final String a;
    public final String b;

    public m_2(r_2 handler, String url, String source) {
        c = handler;
        a = url;
        b = source;
    }

    @Override
    public final void a(Object result, Exception exception, boolean async) {
        c_2 response = (c_2) result;
        if (!this.c.e) {
            if (exception != null) {
                r_2.a(this.c, null, this.a, b, exception);
            } else if (response != null) {
                // Validate against the last redirect when more than one was followed.
                String lastRedirectUrl = this.a;
                if (response.a.size() > 1) {
                    lastRedirectUrl = (String) Strings.getFromEnd(response.a, 1);
                }
                b_2 outcome = this.c.a(lastRedirectUrl);
                // && binds tighter than ||, so the error path runs when c.a returned a non-null
                // outcome other than FAILED, or when b is empty whatever the outcome.
                if (outcome != null && outcome.a_5 != q_2.FAILED || TextUtils.isEmpty(response.b)) {
                    for (String redirectUrl : (ArrayList<String>) response.a) {
                        if (!TextUtils.equals(redirectUrl, lastRedirectUrl)) {
                            this.c.f.add(new j_2(redirectUrl, false, q_2.INTERNAL_REDIRECT, null));
                        }
                    }
                    // The check covers all of c.f, not only entries added above. For example, with
                    // a single URL equal to a, the loop adds nothing, and if c.f was empty a alone
                    // is recorded.
                    if (this.c.f.size() == 0) {
                        this.c.f.add(new j_2(lastRedirectUrl, false, q_2.INTERNAL_REDIRECT, null));
                    }
                    this.c.a(r_2.a(lastRedirectUrl, "followRedirects", "Invalid response"));
                } else {
                    for (String redirectUrl : (ArrayList<String>) response.a) {
                        if (!TextUtils.equals(redirectUrl, lastRedirectUrl)) {
                            this.c.f.add(new j_2(redirectUrl, true, q_2.INTERNAL_REDIRECT, null));
                        }
                    }
                    r_2.a(this.c, response.b, lastRedirectUrl, b, null);
                }
            }
        }
    }
}
