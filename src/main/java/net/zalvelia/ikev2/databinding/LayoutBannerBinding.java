/*
 * Wraps the RelativeLayout root of R.layout.layout_banner without resolving any child views.
 * inflate builds the tree, optionally attaching it to a parent, and bind only validates and casts
 * the root.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.zalvelia.ikev2.R;

public final class LayoutBannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private LayoutBannerBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes parent's layout params without being attached; addView attaches it and
        // needs a non-null parent when true.
        View root = inflater.inflate(R.layout.layout_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBannerBinding bind(@NonNull View rootView) {
        // A null root fails here, and a root that is not a RelativeLayout fails at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutBannerBinding((RelativeLayout) rootView);
    }
}
