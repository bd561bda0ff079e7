/*
 * Entry point installed in the fragment component; Hilt_ServersFragment casts its component to
 * this type and calls the single method to fill a ServersFragment's fields.
 */
package net.zalvelia.ikev2.presentation.ui.servers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = ServersFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ServersFragment_GeneratedInjector {
    void injectServersFragment(ServersFragment serversFragment);
}
