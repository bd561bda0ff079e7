/*
 * Binds the fragment_billing layout, a RelativeLayout root holding ten required children. They are
 * three SubscriptionOfferView items for month, week and year, an OnboardingProgressView, text
 * views for the premium button and restoring purchases, and four LinearLayout containers.
 * inflate() builds the layout, and bind() looks up each child in a fixed order, keeping the id of
 * the current lookup so the first missing child can be named in a NullPointerException. Once
 * bind() returns, every field refers to a found view.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.zalvelia.ikev2.R;
import net.zalvelia.ikev2.presentation.ui.billing.SubscriptionOfferView;
import net.zalvelia.ikev2.presentation.ui.onboarding.OnboardingProgressView;

public final class FragmentBillingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout autoRenewalLayout;

  /**
   * Typed TextView rather than Button; the layout element must be a TextView or a subclass, or
   * bind() fails with ClassCastException.
   */
  @NonNull
  public final TextView btnGetPremium;

  @NonNull
  public final LinearLayout closeBilling;

  @NonNull
  public final LinearLayout mirCardsLogos;

  @NonNull
  public final TextView restorePurchasesTV;

  /**
   * A progress view type from the onboarding package, bound here too.
   */
  @NonNull
  public final OnboardingProgressView stepProgress;

  /**
   * There is one SubscriptionOfferView per plan. Their ids mix styles (subMonth, sub_week,
   * subYear), so a layout change must keep those exact names.
   */
  @NonNull
  public final SubscriptionOfferView subMonth;

  @NonNull
  public final SubscriptionOfferView subWeek;

  @NonNull
  public final SubscriptionOfferView subYear;

  @NonNull
  public final LinearLayout viewPackages;

  private FragmentBillingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout autoRenewalLayout, @NonNull TextView btnGetPremium,
      @NonNull LinearLayout closeBilling, @NonNull LinearLayout mirCardsLogos,
      @NonNull TextView restorePurchasesTV, @NonNull OnboardingProgressView stepProgress,
      @NonNull SubscriptionOfferView subMonth, @NonNull SubscriptionOfferView subWeek,
      @NonNull SubscriptionOfferView subYear, @NonNull LinearLayout viewPackages) {
    this.rootView = rootView;
    this.autoRenewalLayout = autoRenewalLayout;
    this.btnGetPremium = btnGetPremium;
    this.closeBilling = closeBilling;
    this.mirCardsLogos = mirCardsLogos;
    this.restorePurchasesTV = restorePurchasesTV;
    this.stepProgress = stepProgress;
    this.subMonth = subMonth;
    this.subWeek = subWeek;
    this.subYear = subYear;
    this.viewPackages = viewPackages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params; attaching is deferred to the
    // next step.
    View root = inflater.inflate(R.layout.fragment_billing, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in declaration order and the first null ends them. With both closeBilling and
      // view_packages missing, only closeBilling is reported.
      id = R.id.autoRenewal_layout;
      LinearLayout autoRenewalLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRenewalLayout == null) {
        break missingId;
      }

      id = R.id.btnGetPremium;
      TextView btnGetPremium = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremium == null) {
        break missingId;
      }

      id = R.id.closeBilling;
      LinearLayout closeBilling = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (closeBilling == null) {
        break missingId;
      }

      id = R.id.mir_cards_logos;
      LinearLayout mirCardsLogos = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mirCardsLogos == null) {
        break missingId;
      }

      id = R.id.restorePurchasesTV;
      TextView restorePurchasesTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restorePurchasesTV == null) {
        break missingId;
      }

      id = R.id.stepProgress;
      OnboardingProgressView stepProgress = (OnboardingProgressView) ViewBindings.findChildViewById(rootView, id);
      if (stepProgress == null) {
        break missingId;
      }

      id = R.id.subMonth;
      // Custom view types are cast too, so a layout that declares a plain view under these ids
      // fails with ClassCastException rather than the missing-view error.
      SubscriptionOfferView subMonth = (SubscriptionOfferView) ViewBindings.findChildViewById(rootView, id);
      if (subMonth == null) {
        break missingId;
      }

      // This id is sub_week, with an underscore, unlike subMonth and subYear.
      id = R.id.sub_week;
      SubscriptionOfferView subWeek = (SubscriptionOfferView) ViewBindings.findChildViewById(rootView, id);
      if (subWeek == null) {
        break missingId;
      }

      id = R.id.subYear;
      SubscriptionOfferView subYear = (SubscriptionOfferView) ViewBindings.findChildViewById(rootView, id);
      if (subYear == null) {
        break missingId;
      }

      id = R.id.view_packages;
      LinearLayout viewPackages = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewPackages == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout fails only after all ten
      // children are found.
      return new FragmentBillingBinding((RelativeLayout) rootView, autoRenewalLayout, btnGetPremium,
          closeBilling, mirCardsLogos, restorePurchasesTV, stepProgress, subMonth, subWeek,
          subYear, viewPackages);
    }
    // id holds the id whose lookup returned null, and getResourceName turns it into the name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
