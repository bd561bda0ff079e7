/*
 * Inflates fragment_servers and binds its back ImageButton and server RecyclerView into final
 * fields under a LinearLayout root. The inflate overloads hand the inflated root to bind. bind
 * looks up btn_back and then seversListView, and builds the binding only when both are found. The
 * first absent id is reported in a NullPointerException.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.zalvelia.ikev2.R;

public final class FragmentServersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * bind looks this view up under R.id.seversListView, so a rename in the layout must be matched
   * in the lookup or bind fails.
   */
  @NonNull
  public final RecyclerView seversListView;

  private FragmentServersBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull RecyclerView seversListView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.seversListView = seversListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServersBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view whose root layout parameters are not resolved, because no parent is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the inflated root; a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btn_back before seversListView; if both are absent, id holds R.id.btn_back at the break
   * and only that id is reported.
   */
  @NonNull
  public static FragmentServersBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.seversListView;
      RecyclerView seversListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (seversListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentServersBinding((LinearLayout) rootView, btnBack, seversListView);
    }
    // Resolves the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
