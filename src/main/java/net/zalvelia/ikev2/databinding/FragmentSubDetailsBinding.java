/*
 * Binds the subscription-details layout R.layout.fragment_sub_details. inflate creates the tree
 * and hands its root to bind, which resolves five child views by ID into final fields alongside
 * the LinearLayout root. device_id and sub_status are each bound as a LinearLayout, with separate
 * TextView fields for device_id_value and sub_status_value. A missing view makes bind throw a
 * NullPointerException that names it.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.zalvelia.ikev2.R;

public final class FragmentSubDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names are camel-case forms of the snake-case layout IDs; for example, deviceIdValue
     * comes from R.id.device_id_value. Renaming an ID in the layout requires changing the matching
     * lookup in bind.
     */
    @NonNull
    public final LinearLayout deviceId;

    @NonNull
    public final TextView deviceIdValue;

    @NonNull
    public final LinearLayout subDetailsBack;

    @NonNull
    public final LinearLayout subStatus;

    @NonNull
    public final TextView subStatusValue;

    private FragmentSubDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout deviceId, @NonNull TextView deviceIdValue,
            @NonNull LinearLayout subDetailsBack, @NonNull LinearLayout subStatus,
            @NonNull TextView subStatusValue) {
        this.rootView = rootView;
        this.deviceId = deviceId;
        this.deviceIdValue = deviceIdValue;
        this.subDetailsBack = subDetailsBack;
        this.subStatus = subStatus;
        this.subStatusValue = subStatusValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent: the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so it still gets parent's layout params; addView
        // then attaches it, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sub_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubDetailsBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being searched, so a break reports that view. For example, if
        // sub_status is missing, id is R.id.sub_status; device_id, device_id_value and
        // subDetailsBack were already found and are discarded.
        missingId: {
            id = R.id.device_id;
            LinearLayout deviceId = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.device_id);
            if (deviceId == null) {
                break missingId;
            }

            id = R.id.device_id_value;
            TextView deviceIdValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.device_id_value);
            if (deviceIdValue == null) {
                break missingId;
            }

            id = R.id.subDetailsBack;
            LinearLayout subDetailsBack = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.subDetailsBack);
            if (subDetailsBack == null) {
                break missingId;
            }

            id = R.id.sub_status;
            LinearLayout subStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.sub_status);
            if (subStatus == null) {
                break missingId;
            }

            id = R.id.sub_status_value;
            TextView subStatusValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.sub_status_value);
            if (subStatusValue == null) {
                break missingId;
            }

            // All five views were found here; the cast requires the root to be a LinearLayout.
            return new FragmentSubDetailsBinding((LinearLayout) rootView, deviceId, deviceIdValue,
                    subDetailsBack, subStatus, subStatusValue);
        }
        // The message carries the resource name rather than the raw integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
