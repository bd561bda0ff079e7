/*
 * Wraps the LinearLayout root of R.layout.item_onboarding_progress. No views are looked up by ID,
 * so bind only checks for null and casts, and the binding exposes nothing but getRoot.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.zalvelia.ikev2.R;

public final class ItemOnboardingProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemOnboardingProgressBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnboardingProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnboardingProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_onboarding_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnboardingProgressBinding bind(@NonNull View rootView) {
        // This is the only validation: a null root throws NullPointerException naming rootView,
        // and a root that is not a LinearLayout throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemOnboardingProgressBinding((LinearLayout) rootView);
    }
}
