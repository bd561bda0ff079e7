/*
 * Implements c0_2 by passing each chain, cast to f_2, to RemoteSourceModule.interceptWithHeaders
 * and returning its result unchanged.
 */
package net.zalvelia.ikev2.di;

import nn.b0_2;
import nn.c0_2;
import nn.r0_2;

import sn.f_2;

public final class RemoteSourceInterceptor implements c0_2 {
    @Override
    public final r0_2 intercept(b0_2 chain) {
        return RemoteSourceModule.interceptWithHeaders((f_2) chain);
    }
}
