/*
 * Binds the dialog_before_rewarded layout: inflate() creates it and bind() looks up five required
 * children in a fixed order. They are the MrecView, card logos, close, get-premium and watch-ad
 * views, returned with the LinearLayout root. The first child not found stops the lookups and its
 * resource name goes into a NullPointerException, so later ids are never checked.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.MrecView;


import net.zalvelia.ikev2.R;

public final class DialogBeforeRewardedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed MrecView, so the layout element under this id must be that class or a subclass, or
   * bind() fails with ClassCastException.
   */
  @NonNull
  public final MrecView appodealMrecView;

  @NonNull
  public final ImageView cardLogos;

  /**
   * closeDialog is typed as a LinearLayout, not a button.
   */
  @NonNull
  public final LinearLayout closeDialog;

  /**
   * getPremium and watchAd are plain TextViews.
   */
  @NonNull
  public final TextView getPremium;

  @NonNull
  public final TextView watchAd;

  private DialogBeforeRewardedBinding(@NonNull LinearLayout rootView,
      @NonNull MrecView appodealMrecView, @NonNull ImageView cardLogos,
      @NonNull LinearLayout closeDialog, @NonNull TextView getPremium, @NonNull TextView watchAd) {
    this.rootView = rootView;
    this.appodealMrecView = appodealMrecView;
    this.cardLogos = cardLogos;
    this.closeDialog = closeDialog;
    this.getPremium = getPremium;
    this.watchAd = watchAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeforeRewardedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeforeRewardedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below, and only when requested.
    View root = inflater.inflate(R.layout.dialog_before_rewarded, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeforeRewardedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both card_logos and watchAd were
      // missing, only card_logos would appear in the error.
      id = R.id.appodealMrecView;
      MrecView appodealMrecView = (MrecView) ViewBindings.findChildViewById(rootView, id);
      if (appodealMrecView == null) {
        break missingId;
      }

      id = R.id.card_logos;
      ImageView cardLogos = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardLogos == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      LinearLayout closeDialog = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.getPremium;
      TextView getPremium = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getPremium == null) {
        break missingId;
      }

      id = R.id.watchAd;
      TextView watchAd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails with ClassCastException
      // only after all five children are found.
      return new DialogBeforeRewardedBinding((LinearLayout) rootView, appodealMrecView, cardLogos,
          closeDialog, getPremium, watchAd);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
