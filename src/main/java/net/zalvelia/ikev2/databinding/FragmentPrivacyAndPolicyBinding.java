/*
 * Inflates fragment_privacy_and_policy and binds its WebView and back ImageButton into final
 * fields under a LinearLayout root. The inflate overloads hand the inflated root to bind. bind
 * looks up privacyAndPolicyWebView and then privacyBackBtn, and calls the private constructor only
 * when both are found. If either is absent, bind throws with the first missing id's resource name.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.zalvelia.ikev2.R;

public final class FragmentPrivacyAndPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only locates the WebView; nothing here loads content into it or configures it.
   */
  @NonNull
  public final WebView privacyAndPolicyWebView;

  @NonNull
  public final ImageButton privacyBackBtn;

  private FragmentPrivacyAndPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull WebView privacyAndPolicyWebView, @NonNull ImageButton privacyBackBtn) {
    this.rootView = rootView;
    this.privacyAndPolicyWebView = privacyAndPolicyWebView;
    this.privacyBackBtn = privacyBackBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyAndPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its XML layout parameters are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyAndPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the inflated root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_privacy_and_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are absent, only privacyAndPolicyWebView is reported, because it is checked
   * first and the block is left at once.
   */
  @NonNull
  public static FragmentPrivacyAndPolicyBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.privacyAndPolicyWebView;
      WebView privacyAndPolicyWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (privacyAndPolicyWebView == null) {
        break missingId;
      }

      id = R.id.privacyBackBtn;
      ImageButton privacyBackBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (privacyBackBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentPrivacyAndPolicyBinding((LinearLayout) rootView, privacyAndPolicyWebView,
          privacyBackBtn);
    }
    // Converts the int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
