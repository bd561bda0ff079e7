/*
 * Inflates fragment_main_tab, whose root must be a LinearLayout, and exposes its single view pager
 * child as a final field. The inflate overloads pass the inflated root to bind, which looks the
 * pager up by id. If the pager is absent, bind throws an exception naming view_pager, so a built
 * binding never holds a null pager.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.zalvelia.ikev2.R;
import net.zalvelia.ikev2.presentation.widget.NonSwipeAbleViewPager;

public final class FragmentMainTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NonSwipeAbleViewPager viewPager;

  private FragmentMainTabBinding(@NonNull LinearLayout rootView,
      @NonNull NonSwipeAbleViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so bind receives the inflated root rather than the
    // parent that inflate would return if it attached.
    View root = inflater.inflate(R.layout.fragment_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view of another type under view_pager causes a ClassCastException rather than the missing-id
   * message.
   */
  @NonNull
  public static FragmentMainTabBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.view_pager;
      NonSwipeAbleViewPager viewPager = (NonSwipeAbleViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentMainTabBinding((LinearLayout) rootView, viewPager);
    }
    // With a single lookup, the only id that can reach this point is R.id.view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
