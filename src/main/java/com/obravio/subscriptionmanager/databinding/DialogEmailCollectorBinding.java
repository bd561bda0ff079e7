/*
 * Wraps the email-collector dialog layout. inflate builds the view tree, and bind finds the cancel
 * button, email field and submit button by id, keeping them in final fields beside the
 * LinearLayout root. Both inflate overloads end in bind, so a layout missing any of the three
 * views fails at creation with a NullPointerException naming the id.
 */
package com.obravio.subscriptionmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obravio.subscriptionmanager.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class DialogEmailCollectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelEmail;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final Button submitEmail;

  private DialogEmailCollectorBinding(@NonNull LinearLayout rootView, @NonNull Button cancelEmail,
      @NonNull EditText emailInput, @NonNull Button submitEmail) {
    this.rootView = rootView;
    this.cancelEmail = cancelEmail;
    this.emailInput = emailInput;
    this.submitEmail = submitEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailCollectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailCollectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToParent false, so the parent only supplies layout
    // parameters. Attaching happens on the next lines, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_email_collector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailCollectorBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a missing view can be named in the error.
    int id;
    // Lookups run in the order cancel, input, submit. The first null result leaves the block with
    // id still set to that view's id, so only the first missing view is reported.
    missingId: {
      id = R.id.cancelEmail;
      Button cancelEmail = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelEmail == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.submitEmail;
      Button submitEmail = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitEmail == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new DialogEmailCollectorBinding((LinearLayout) rootView, cancelEmail, emailInput,
          submitEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
