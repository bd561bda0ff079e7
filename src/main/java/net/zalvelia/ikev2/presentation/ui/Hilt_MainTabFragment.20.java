/*
 * On attach, checks that any context wrapper made for this fragment wraps the activity being
 * attached, then runs member injection.
 */
package net.zalvelia.ikev2.presentation.ui;

import android.app.Activity;
import android.content.ContextWrapper;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import g2.a_2;
import x9.b_2;

public abstract class Hilt_MainTabFragment<VB extends a_2> extends BaseFragment<VB> implements b_2 {


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A null wrapper passes the check below, since there is no earlier base context to compare.
    ContextWrapper wrapper = createContextWrapper(this);
    // Fails when the fragment is attached again to a different activity.
    ensureContext(wrapper == null
            || getBaseContext(wrapper) == activity,
        StringDecoder.decode(checkMessage(), 0, 93, 2532), new Object[0]);
    // Injection follows the activity check.
    injectMembers(this);
    FragmentInjector.inject(this);
  }

}
