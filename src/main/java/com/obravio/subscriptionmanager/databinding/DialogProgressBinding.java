/*
 * Wraps the progress dialog layout, exposing a close button, a Lottie animation view, a message
 * text and a no-purchase button alongside the LinearLayout root. inflate creates the views and
 * hands the root to bind. bind finds each child by id and fails with a NullPointerException naming
 * the first one absent.
 */
package com.obravio.subscriptionmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.obravio.subscriptionmanager.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button noPurchase;

  private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView message,
      @NonNull Button noPurchase) {
    this.rootView = rootView;
    this.close = close;
    this.lottieAnimationView = lottieAnimationView;
    this.message = message;
    this.noPurchase = noPurchase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters, while addView below
    // attaches the view only when asked. In that case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a missing view can be named in the error.
    int id;
    // Views are checked in the order close, lottieAnimationView, message, no_purchase. For
    // example, if message and no_purchase are both missing, the error names only message.
    missingId: {
      id = R.id.close;
      Button close = (Button) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The layout id is no_purchase, while the field is named noPurchase.
      id = R.id.no_purchase;
      Button noPurchase = (Button) ViewBindings.findChildViewById(rootView, id);
      if (noPurchase == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is another view type.
      return new DialogProgressBinding((LinearLayout) rootView, close, lottieAnimationView, message,
          noPurchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
