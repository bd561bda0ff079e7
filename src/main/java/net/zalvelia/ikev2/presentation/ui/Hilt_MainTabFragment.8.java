package net.zalvelia.ikev2.presentation.ui;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import g2.a_2;

import events.EventSink;

import x9.b_2;

public abstract class Hilt_MainTabFragment<VB extends a_2> extends BaseFragment<VB> implements b_2 {

    // Passes the arguments on to the event sink only while the gate reports a non-positive value.
    public static void logWhenNotPositive(boolean enabled, Object component, Object morePropertiesProtos) {
        if (ControlGate.value() <= 0) {
            // Throws ClassCastException unless component is a String and morePropertiesProtos an
            // Object array; null values pass both casts.
            EventSink.log(enabled, (String) component, (Object[]) morePropertiesProtos);
        }
    }
}
