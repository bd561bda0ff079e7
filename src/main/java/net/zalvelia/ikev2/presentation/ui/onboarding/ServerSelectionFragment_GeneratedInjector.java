/*
 * Hilt entry point in the fragment component. Hilt_ServerSelectionFragment casts its component to
 * this interface and calls it to fill ServerSelectionFragment's fields.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = ServerSelectionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ServerSelectionFragment_GeneratedInjector {
    void injectServerSelectionFragment(ServerSelectionFragment serverSelectionFragment);
}
