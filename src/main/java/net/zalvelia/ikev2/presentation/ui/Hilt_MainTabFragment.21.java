package net.zalvelia.ikev2.presentation.ui;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

/**
 * Hilt base class; subclasses are injected during onAttach.
 */
public abstract class Hilt_MainTabFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManagerHolder {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, once the fragment has its context.
        injectIfNeeded(this);
        componentManager.attach(this);
    }
}
