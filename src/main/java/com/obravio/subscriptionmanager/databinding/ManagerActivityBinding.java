/*
 * Wraps the manager activity layout, whose ConstraintLayout root is the only view it keeps; no
 * child views are looked up.
 */
package com.obravio.subscriptionmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obravio.subscriptionmanager.R;

import androidx.viewbinding.ViewBinding;

public final class ManagerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ManagerActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters; addView below attaches it
    // when asked.
    View root = inflater.inflate(R.layout.manager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerActivityBinding bind(@NonNull View rootView) {
    // With no children to find, bind's only checks are this null test and the ConstraintLayout
    // cast below, which throws ClassCastException for other root types.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ManagerActivityBinding((ConstraintLayout) rootView);
  }
}
