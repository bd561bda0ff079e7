package com.obravio.ramx.services;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * MyApp_HiltComponents.ServiceC implements this; the service casts its component to this type to
 * fill its fields.
 */
@OriginatingElement(
        topLevelClass = RamXVpnService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface RamXVpnService_GeneratedInjector {
    void injectRamXVpnService(RamXVpnService ramXVpnService);
}
