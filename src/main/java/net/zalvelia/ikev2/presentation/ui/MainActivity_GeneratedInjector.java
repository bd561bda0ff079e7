package net.zalvelia.ikev2.presentation.ui;

/**
 * The generated component implements this. inject() casts the component to this type to fill
 * MainActivity's fields.
 */
public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
