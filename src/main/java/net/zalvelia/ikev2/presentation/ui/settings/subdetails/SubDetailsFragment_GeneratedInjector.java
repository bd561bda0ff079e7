/*
 * Entry point in the fragment component: Hilt_SubDetailsFragment.inject casts the generated
 * component to this type and calls injectSubDetailsFragment once to fill the fragment's injected
 * members.
 */
package net.zalvelia.ikev2.presentation.ui.settings.subdetails;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = SubDetailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubDetailsFragment_GeneratedInjector {
  void injectSubDetailsFragment(SubDetailsFragment subDetailsFragment);
}
