/*
 * Inflates the fragment_connect layout and resolves its child views into final typed fields, so a
 * screen can reach them without repeated lookups. Callers use one of the inflate overloads, which
 * hand the inflated root to bind, or they call bind on a view they already inflated. bind looks up
 * each required child by id and calls the private constructor only after all lookups succeed, so a
 * built instance never holds a null field. The root must be a FrameLayout, and the container field
 * is that same root, not a separate child. A missing child stops construction with an exception
 * that names the first id that failed.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.BannerView;


import net.zalvelia.ikev2.R;
import net.zalvelia.ikev2.presentation.widget.WatchAdForTimeItemView;

/**
 * Holds the view references for one inflated tree; every field is final and tied to the root it
 * was bound from, so a fresh inflation needs a fresh binding.
 */
public final class FragmentConnectBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as FrameLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerView appodealBannerView;

  @NonNull
  public final LinearLayout billingBtn;

  @NonNull
  public final RelativeLayout buttonFrame;

  @NonNull
  public final RelativeLayout chooseServerBtn;

  @NonNull
  public final Switch connectSwitch;

  @NonNull
  public final ImageView connectionIcon;

  @NonNull
  public final LinearLayout connectionStateBar;

  @NonNull
  public final TextView connectionText;

  @NonNull
  public final TextView connectionTimer;

  /**
   * Same object as rootView: bind assigns it from the root cast rather than from an id lookup, so
   * changes made through container also affect the view returned by getRoot.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CardView leftImage;

  @NonNull
  public final ImageView selectedServerIcon;

  @NonNull
  public final TextView selectedServerText;

  @NonNull
  public final LinearLayout settingsBtn;

  @NonNull
  public final LinearLayout tapToConnectBtn;

  @NonNull
  public final Button tapToConnectButton;

  @NonNull
  public final ImageView tvPrice;

  @NonNull
  public final WatchAdForTimeItemView watchAdForTimeLayout;

  /**
   * Private so that bind is the only path to an instance, and bind passes only views it has
   * already found; the constructor itself stores the arguments without checks.
   */
  private FragmentConnectBinding(@NonNull FrameLayout rootView,
      @NonNull BannerView appodealBannerView, @NonNull LinearLayout billingBtn,
      @NonNull RelativeLayout buttonFrame, @NonNull RelativeLayout chooseServerBtn,
      @NonNull Switch connectSwitch, @NonNull ImageView connectionIcon,
      @NonNull LinearLayout connectionStateBar, @NonNull TextView connectionText,
      @NonNull TextView connectionTimer, @NonNull FrameLayout container,
      @NonNull CardView leftImage, @NonNull ImageView selectedServerIcon,
      @NonNull TextView selectedServerText, @NonNull LinearLayout settingsBtn,
      @NonNull LinearLayout tapToConnectBtn, @NonNull Button tapToConnectButton,
      @NonNull ImageView tvPrice, @NonNull WatchAdForTimeItemView watchAdForTimeLayout) {
    this.rootView = rootView;
    this.appodealBannerView = appodealBannerView;
    this.billingBtn = billingBtn;
    this.buttonFrame = buttonFrame;
    this.chooseServerBtn = chooseServerBtn;
    this.connectSwitch = connectSwitch;
    this.connectionIcon = connectionIcon;
    this.connectionStateBar = connectionStateBar;
    this.connectionText = connectionText;
    this.connectionTimer = connectionTimer;
    this.container = container;
    this.leftImage = leftImage;
    this.selectedServerIcon = selectedServerIcon;
    this.selectedServerText = selectedServerText;
    this.settingsBtn = settingsBtn;
    this.tapToConnectBtn = tapToConnectBtn;
    this.tapToConnectButton = tapToConnectButton;
    this.tvPrice = tvPrice;
    this.watchAdForTimeLayout = watchAdForTimeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the inflated view is added with
   * parent.addView.
   */
  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters here;
    // attaching in the next step keeps root pointing at the inflated view, because inflate returns
    // the parent instead when it attaches.
    View root = inflater.inflate(R.layout.fragment_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and stops at the first absent one. For example, if
   * appodealBannerView and billing_btn are present but buttonFrame is absent, id ends at
   * R.id.buttonFrame and the message names only that id, even if later views are also missing.
   */
  @NonNull
  public static FragmentConnectBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.appodealBannerView;
      // The lookup searches the descendants of rootView; if the id belongs to a view of another
      // type, the cast throws ClassCastException instead of taking the missing-id path.
      BannerView appodealBannerView = (BannerView) ViewBindings.findChildViewById(rootView, id);
      if (appodealBannerView == null) {
        break missingId;
      }

      id = R.id.billing_btn;
      LinearLayout billingBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (billingBtn == null) {
        break missingId;
      }

      id = R.id.buttonFrame;
      RelativeLayout buttonFrame = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonFrame == null) {
        break missingId;
      }

      id = R.id.chooseServerBtn;
      RelativeLayout chooseServerBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (chooseServerBtn == null) {
        break missingId;
      }

      id = R.id.connectSwitch;
      Switch connectSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (connectSwitch == null) {
        break missingId;
      }

      id = R.id.connectionIcon;
      ImageView connectionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (connectionIcon == null) {
        break missingId;
      }

      id = R.id.connectionStateBar;
      LinearLayout connectionStateBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectionStateBar == null) {
        break missingId;
      }

      id = R.id.connectionText;
      TextView connectionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectionText == null) {
        break missingId;
      }

      id = R.id.connectionTimer;
      TextView connectionTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectionTimer == null) {
        break missingId;
      }

      // No lookup is done for container because the root itself is used, so this step can never
      // break out; id still holds R.id.connectionTimer until the next assignment.
      FrameLayout container = (FrameLayout) rootView;
      id = R.id.left_image;
      CardView leftImage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.selectedServerIcon;
      ImageView selectedServerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedServerIcon == null) {
        break missingId;
      }

      id = R.id.selectedServerText;
      TextView selectedServerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedServerText == null) {
        break missingId;
      }

      id = R.id.settingsBtn;
      LinearLayout settingsBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.tapToConnectBtn;
      LinearLayout tapToConnectBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tapToConnectBtn == null) {
        break missingId;
      }

      id = R.id.tapToConnectButton;
      Button tapToConnectButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tapToConnectButton == null) {
        break missingId;
      }

      id = R.id.tv_price;
      ImageView tvPrice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.watchAdForTimeLayout;
      WatchAdForTimeItemView watchAdForTimeLayout = (WatchAdForTimeItemView) ViewBindings.findChildViewById(rootView, id);
      if (watchAdForTimeLayout == null) {
        break missingId;
      }

      // Reached only after all lookups have succeeded; the root cast throws ClassCastException if
      // the layout's root is not a FrameLayout.
      return new FragmentConnectBinding((FrameLayout) rootView, appodealBannerView, billingBtn,
          buttonFrame, chooseServerBtn, connectSwitch, connectionIcon, connectionStateBar,
          connectionText, connectionTimer, container, leftImage, selectedServerIcon,
          selectedServerText, settingsBtn, tapToConnectBtn, tapToConnectButton, tvPrice,
          watchAdForTimeLayout);
    }
    // getResourceName turns the int id into its full package:type/entry name, for example a name
    // ending in id/tv_price when that lookup fails; it throws Resources.NotFoundException for an
    // id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException raised at bind time, so the error surfaces
    // here rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
