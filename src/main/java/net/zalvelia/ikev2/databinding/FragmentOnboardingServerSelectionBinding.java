/*
 * Inflates fragment_onboarding_server_selection and binds its next button, which is a CardView
 * here, along with its recycler and step progress view, into final fields under a RelativeLayout
 * root. The inflate overloads hand the inflated root to bind. bind looks up nextButton,
 * onboardingRecycler and stepProgress in that order and calls the private constructor only when
 * all three are found. The first absent id is reported in a NullPointerException, so no partly
 * filled binding can exist.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.zalvelia.ikev2.R;
import net.zalvelia.ikev2.presentation.ui.onboarding.OnboardingProgressView;

public final class FragmentOnboardingServerSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares the nextButton id with the connection binding but is cast to CardView; if the layout
   * places another view type under this id, bind throws ClassCastException.
   */
  @NonNull
  public final CardView nextButton;

  @NonNull
  public final RecyclerView onboardingRecycler;

  @NonNull
  public final OnboardingProgressView stepProgress;

  private FragmentOnboardingServerSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView nextButton, @NonNull RecyclerView onboardingRecycler,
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
  public static FragmentOnboardingServerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and its XML layout parameters are not resolved, because no parent is
    // passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingServerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the inflated root; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_server_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent child; for example, a missing onboardingRecycler leaves id at
   * R.id.onboardingRecycler, and stepProgress is never looked up.
   */
  @NonNull
  public static FragmentOnboardingServerSelectionBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.nextButton;
      CardView nextButton = (CardView) ViewBindings.findChildViewById(rootView, id);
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

      // Reached only with all three views found; the root must be a RelativeLayout or the cast
      // throws.
      return new FragmentOnboardingServerSelectionBinding((RelativeLayout) rootView, nextButton,
          onboardingRecycler, stepProgress);
    }
    // Turns the failing int id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
