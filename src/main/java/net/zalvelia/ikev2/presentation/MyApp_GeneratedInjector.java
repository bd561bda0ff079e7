/*
 * Declares the singleton-component entry point that Hilt_MyApp casts to before calling injectMyApp
 * to fill MyApp's injected members.
 */
package net.zalvelia.ikev2.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = MyApp.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface MyApp_GeneratedInjector {
    void injectMyApp(MyApp myApp);
}
