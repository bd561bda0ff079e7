/*
 * Wraps the activity_welcome layout: inflate() creates the views and bind() checks that the
 * nav_graph_onboarding child exists. The result holds the root ConstraintLayout and that child;
 * otherwise a NullPointerException names the missing id.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.zalvelia.ikev2.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always non-null once bind() returns.
   */
  @NonNull
  public final FragmentContainerView navGraphOnboarding;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navGraphOnboarding) {
    this.rootView = rootView;
    this.navGraphOnboarding = navGraphOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding the view is left to the next step.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.nav_graph_onboarding;
      FragmentContainerView navGraphOnboarding = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navGraphOnboarding == null) {
        break missingId;
      }

      // The root is cast only after the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, navGraphOnboarding);
    }
    // Reached only through break, with id still naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
