/*
 * Inflates fragment_personalizing and binds its one step progress view, under a RelativeLayout
 * root, into a final field. The inflate overloads hand the inflated root to bind. bind looks up
 * stepProgress by id and builds the binding only if it is found; otherwise it throws with that
 * id's resource name.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.zalvelia.ikev2.R;
import net.zalvelia.ikev2.presentation.ui.onboarding.OnboardingProgressView;

public final class FragmentPersonalizingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OnboardingProgressView stepProgress;

  private FragmentPersonalizingBinding(@NonNull RelativeLayout rootView,
      @NonNull OnboardingProgressView stepProgress) {
    this.rootView = rootView;
    this.stepProgress = stepProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned detached and its root layout parameters are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalizingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in the next step, so bind receives the inflated view and not the parent; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personalizing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view of another type under stepProgress causes a ClassCastException instead of the
   * missing-id message.
   */
  @NonNull
  public static FragmentPersonalizingBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.stepProgress;
      OnboardingProgressView stepProgress = (OnboardingProgressView) ViewBindings.findChildViewById(rootView, id);
      if (stepProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentPersonalizingBinding((RelativeLayout) rootView, stepProgress);
    }
    // Only R.id.stepProgress can reach this point, because it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
