/*
 * Binds the dialog_custom_alert layout, whose RelativeLayout root must contain a TextView with id
 * waitingDialogTV. inflate() creates the views and bind() checks for that child, returning the
 * binding or throwing NullPointerException with the id's resource name.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.zalvelia.ikev2.R;

public final class DialogCustomAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child with a field; other views in the layout are reachable only through getRoot().
   */
  @NonNull
  public final TextView waitingDialogTV;

  private DialogCustomAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView waitingDialogTV) {
    this.rootView = rootView;
    this.waitingDialogTV = waitingDialogTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use it for layout params without adding the
    // view.
    View root = inflater.inflate(R.layout.dialog_custom_alert, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomAlertBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.waitingDialogTV;
      TextView waitingDialogTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waitingDialogTV == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the root is not a RelativeLayout.
      return new DialogCustomAlertBinding((RelativeLayout) rootView, waitingDialogTV);
    }
    // Reached only via break, with id set to waitingDialogTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
