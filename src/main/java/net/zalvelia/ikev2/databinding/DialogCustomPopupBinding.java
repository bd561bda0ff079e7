/*
 * Binds the dialog_custom_popup layout: inflate() creates it, then bind() finds left_btn, message,
 * progressBar and right_btn, in that order, under a LinearLayout root. A missing child ends the
 * search at once and raises a NullPointerException with that child's resource name.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.zalvelia.ikev2.R;

public final class DialogCustomPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * leftBtn and rightBtn come from ids left_btn and right_btn and must be Buttons, or the cast in
   * bind() fails.
   */
  @NonNull
  public final Button leftBtn;

  @NonNull
  public final TextView message;

  /**
   * Typed ProgressBar, so the layout element under this id must be one.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button rightBtn;

  private DialogCustomPopupBinding(@NonNull LinearLayout rootView, @NonNull Button leftBtn,
      @NonNull TextView message, @NonNull ProgressBar progressBar, @NonNull Button rightBtn) {
    this.rootView = rootView;
    this.leftBtn = leftBtn;
    this.message = message;
    this.progressBar = progressBar;
    this.rightBtn = rightBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false keeps the parent's layout params and leaves attachment
    // to the next lines.
    View root = inflater.inflate(R.layout.dialog_custom_popup, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPopupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Example: if message is missing, left_btn is found first, then id becomes message and that
      // lookup returns null. The error names message, and progressBar and right_btn are never
      // looked up.
      id = R.id.left_btn;
      Button leftBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_btn;
      Button rightBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // The root is cast last, after all four children are found.
      return new DialogCustomPopupBinding((LinearLayout) rootView, leftBtn, message, progressBar,
          rightBtn);
    }
    // id keeps the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
