/*
 * Binds R.layout.item_add_time by adding its views straight into a parent the caller supplies,
 * then resolving five children by ID from that parent. Unlike the inflate methods that take an
 * attach flag, here the parent is required and is itself stored as the root that getRoot returns.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import net.zalvelia.ikev2.R;

public final class ItemAddTimeBinding implements ViewBinding {
    /**
     * Typed View because it holds whatever view bind was given, stored without a cast; after
     * inflate this is the parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView adPic;

    @NonNull
    public final TextView addMinutesTV;

    @NonNull
    public final LinearLayout addTimeButton;

    @NonNull
    public final ImageView hourglassPic;

    @NonNull
    public final TextView timeLeftTimerTV;

    private ItemAddTimeBinding(@NonNull View rootView, @NonNull ImageView adPic,
            @NonNull TextView addMinutesTV, @NonNull LinearLayout addTimeButton,
            @NonNull ImageView hourglassPic, @NonNull TextView timeLeftTimerTV) {
        this.rootView = rootView;
        this.adPic = adPic;
        this.addMinutesTV = addMinutesTV;
        this.addTimeButton = addTimeButton;
        this.hourglassPic = hourglassPic;
        this.timeLeftTimerTV = timeLeftTimerTV;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddTimeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation does not stop a null at run time, so this check fails fast before
        // anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent, so bind then searches parent's
        // children for the IDs.
        inflater.inflate(R.layout.item_add_time, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemAddTimeBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is stored before its lookup, so a break names the first absent view. For
        // example, if hourglassPic is missing, id is R.id.hourglassPic after adPic, addMinutesTV
        // and addTimeButton were found; timeLeftTimerTV is not searched.
        missingId: {
            id = R.id.adPic;
            ImageView adPic = (ImageView) ViewBindings.findChildViewById(rootView, R.id.adPic);
            if (adPic == null) {
                break missingId;
            }

            id = R.id.addMinutesTV;
            TextView addMinutesTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.addMinutesTV);
            if (addMinutesTV == null) {
                break missingId;
            }

            id = R.id.addTimeButton;
            LinearLayout addTimeButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.addTimeButton);
            if (addTimeButton == null) {
                break missingId;
            }

            id = R.id.hourglassPic;
            ImageView hourglassPic = (ImageView) ViewBindings.findChildViewById(rootView, R.id.hourglassPic);
            if (hourglassPic == null) {
                break missingId;
            }

            id = R.id.timeLeftTimerTV;
            TextView timeLeftTimerTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.timeLeftTimerTV);
            if (timeLeftTimerTV == null) {
                break missingId;
            }

            // rootView is kept as given with no cast, so any view type is accepted as the root.
            return new ItemAddTimeBinding(rootView, adPic, addMinutesTV, addTimeButton, hourglassPic,
                    timeLeftTimerTV);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
