package com.obravio.ramx.services;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The service component implements this. RamXVpnService.onCreate casts its component to this type to inject itself.
 */
@OriginatingElement(topLevelClass = RamXVpnService.class)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface RamXVpnService_GeneratedInjector {
    void injectRamXVpnService(RamXVpnService ramXVpnService);
}
