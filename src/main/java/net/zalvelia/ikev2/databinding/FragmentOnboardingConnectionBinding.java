/*
 * Inflates fragment_onboarding_connection and binds its next button, onboarding recycler and step
 * progress view into final fields of a binding whose root must be a RelativeLayout. Construction
 * runs inflate, then bind, then the private constructor. bind checks nextButton,
 * onboardingRecycler and stepProgress in that order and stops at the first absent id. A binding
 * therefore either holds all three views or is never created.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.zalvelia.ikev2.R;
import net.zalvelia.ikev2.presentation.ui.onboarding.OnboardingProgressView;

public final class FragmentOnboardingConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a TextView here, while the server-selection binding maps the same id to a CardView;
   * each layout decides the type, and a mismatch fails at the cast in bind.
   */
  @NonNull
  public final TextView nextButton;

  @NonNull
  public final RecyclerView onboardingRecycler;

  @NonNull
  public final OnboardingProgressView stepProgress;

  private FragmentOnboardingConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nextButton, @NonNull RecyclerView onboardingRecycler,
      @NonNull OnboardingProgressView stepProgress) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.onboardingRecycler = onboardingRecycler;
    this.stepProgress = stepProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and its XML layout parameters are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the inflated root; a true attachToParent
    // requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.fragment_onboarding_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if only stepProgress is absent, the first two lookups pass, id ends at
   * R.id.stepProgress, and the exception names that id.
   */
  @NonNull
  public static FragmentOnboardingConnectionBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.nextButton;
      TextView nextButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.onboardingRecycler;
      RecyclerView onboardingRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingRecycler == null) {
        break missingId;
      }

      id = R.id.stepProgress;
      OnboardingProgressView stepProgress = (OnboardingProgressView) ViewBindings.findChildViewById(rootView, id);
      if (stepProgress == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentOnboardingConnectionBinding((RelativeLayout) rootView, nextButton,
          onboardingRecycler, stepProgress);
    }
    // Converts the failing int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
