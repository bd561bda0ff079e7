/*
 * On attach, checks that any existing context wrapper wraps this activity, then initializes the
 * component context and injects the fragment.
 */
package net.zalvelia.ikev2.presentation.ui.servers.tab;

import android.app.Activity;
import android.content.ContextWrapper;

import g2.a_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import x9.b_2;

public abstract class Hilt_TabFragment<VB extends a_2> extends BaseFragment<VB> implements b_2 {
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A null wrapper, meaning none exists yet, passes the check below.
    ContextWrapper wrapper = createContextWrapper(this);
    // Fails when an existing context wrapper belongs to another activity.
    checkState(
        wrapper == null || getBaseContext(wrapper) == activity,
        StringCodec.decode(encodedStrings(), 0, 93, 2036), new Object[0]);
    initComponentContext(this);
    // Runs only after the check and context setup succeed.
    FragmentInjector.inject(this);
  }
}
