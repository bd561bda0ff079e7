/*
 * Binds the settings screen layout to typed fields. inflate builds the tree from
 * R.layout.fragment_settings, optionally adds it to a parent, and passes the root to bind. bind
 * can also be called directly on an existing tree: it looks up eight child views by ID and stores
 * them with the root in an immutable instance. The lookups run in a fixed order and the first one
 * that is missing aborts with an exception naming its ID, so the caller gets either every field
 * non-null or no object at all.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.zalvelia.ikev2.R;

public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot. bind casts it to LinearLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout emailUsBtn;

    /**
     * This is the only field typed as CardView. Its lookup is cast to CardView, so changing that
     * element's class in the layout means changing this type as well.
     */
    @NonNull
    public final CardView premiumBanner;

    @NonNull
    public final LinearLayout privacyPolicyBtn;

    @NonNull
    public final LinearLayout rateAppBtn;

    @NonNull
    public final LinearLayout restorePurchasesBtn;

    @NonNull
    public final LinearLayout settingsBackBtn;

    @NonNull
    public final LinearLayout shareAppBtn;

    @NonNull
    public final LinearLayout subDetails;

    private FragmentSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout emailUsBtn, @NonNull CardView premiumBanner,
            @NonNull LinearLayout privacyPolicyBtn, @NonNull LinearLayout rateAppBtn,
            @NonNull LinearLayout restorePurchasesBtn, @NonNull LinearLayout settingsBackBtn,
            @NonNull LinearLayout shareAppBtn, @NonNull LinearLayout subDetails) {
        this.rootView = rootView;
        this.emailUsBtn = emailUsBtn;
        this.premiumBanner = premiumBanner;
        this.privacyPolicyBtn = privacyPolicyBtn;
        this.rateAppBtn = rateAppBtn;
        this.restorePurchasesBtn = restorePurchasesBtn;
        this.settingsBackBtn = settingsBackBtn;
        this.shareAppBtn = shareAppBtn;
        this.subDetails = subDetails;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false means the root gets no parent layout params and is not
        // added anywhere; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout params from parent.
        // Attaching is then done by addView, so attachToParent true with a null parent throws a
        // NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id and breaks out of this block on null, so after a
        // break id names the first view not found. For example, if emailUsBtn is present but
        // premiumBanner is absent, id is R.id.premiumBanner and the remaining six are never
        // searched.
        missingId: {
            id = R.id.emailUsBtn;
            LinearLayout emailUsBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.emailUsBtn);
            if (emailUsBtn == null) {
                break missingId;
            }

            id = R.id.premiumBanner;
            CardView premiumBanner = (CardView) ViewBindings.findChildViewById(rootView, R.id.premiumBanner);
            if (premiumBanner == null) {
                break missingId;
            }

            id = R.id.privacyPolicyBtn;
            LinearLayout privacyPolicyBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.privacyPolicyBtn);
            if (privacyPolicyBtn == null) {
                break missingId;
            }

            id = R.id.rateAppBtn;
            LinearLayout rateAppBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.rateAppBtn);
            if (rateAppBtn == null) {
                break missingId;
            }

            id = R.id.restorePurchasesBtn;
            LinearLayout restorePurchasesBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.restorePurchasesBtn);
            if (restorePurchasesBtn == null) {
                break missingId;
            }

            id = R.id.settingsBackBtn;
            LinearLayout settingsBackBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.settingsBackBtn);
            if (settingsBackBtn == null) {
                break missingId;
            }

            id = R.id.shareAppBtn;
            LinearLayout shareAppBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.shareAppBtn);
            if (shareAppBtn == null) {
                break missingId;
            }

            id = R.id.subDetails;
            LinearLayout subDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.subDetails);
            if (subDetails == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new FragmentSettingsBinding((LinearLayout) rootView, emailUsBtn, premiumBanner,
                    privacyPolicyBtn, rateAppBtn, restorePurchasesBtn, settingsBackBtn, shareAppBtn,
                    subDetails);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
