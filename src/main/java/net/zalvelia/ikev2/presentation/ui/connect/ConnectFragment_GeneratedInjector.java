/*
 * Hilt entry point installed in FragmentComponent; Hilt_ConnectFragment casts its generated
 * component to this type to inject ConnectFragment's members.
 */
package net.zalvelia.ikev2.presentation.ui.connect;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = ConnectFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ConnectFragment_GeneratedInjector {
  void injectConnectFragment(ConnectFragment unsafeCastConnectFragment);
}
