/*
 * Abstract fragment base over BaseFragment, with a static check of whether the event sink is
 * ready.
 */
package net.zalvelia.ikev2.presentation.ui;
import android.content.Context;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import androidx.viewbinding.ViewBinding;

import events.EventSink;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MainTabFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManagerHolder {

    public static boolean isEventSinkAvailable(Object context) {
        // The cast runs only once the count check passes, and it throws ClassCastException unless
        // the argument is a Context.
        return StateHolder.count() >= 0 && EventSink.isReady((Context) context);
    }
}
