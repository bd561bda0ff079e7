package net.zalvelia.ikev2.presentation;

public interface MyApp_GeneratedInjector {
    /**
     * SingletonC implements this. Hilt_MyApp calls it at most once with the application itself.
     */
    void injectMyApp(MyApp myApp);
}
