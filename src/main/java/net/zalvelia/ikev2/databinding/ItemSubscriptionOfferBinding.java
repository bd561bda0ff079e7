/*
 * Binds R.layout.item_subscription_offer into a required parent: inflate adds the layout's views
 * to parent, then bind resolves one ImageView and four TextViews by ID from it. The parent becomes
 * the root. A missing view stops bind with a NullPointerException naming the first absent ID.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.zalvelia.ikev2.R;

public final class ItemSubscriptionOfferBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView offerIcon;

    /**
     * R.id.offer_price is also looked up by ItemSelectionBinding. Resource IDs are shared across
     * the app, so each bind finds the view with that ID within whichever tree it is given.
     */
    @NonNull
    public final TextView offerPrice;

    @NonNull
    public final TextView offerSubprice;

    @NonNull
    public final TextView offerSubtitle;

    @NonNull
    public final TextView offerTitle;

    private ItemSubscriptionOfferBinding(@NonNull View rootView, @NonNull ImageView offerIcon,
            @NonNull TextView offerPrice, @NonNull TextView offerSubprice,
            @NonNull TextView offerSubtitle, @NonNull TextView offerTitle) {
        this.rootView = rootView;
        this.offerIcon = offerIcon;
        this.offerPrice = offerPrice;
        this.offerSubprice = offerSubprice;
        this.offerSubtitle = offerSubtitle;
        this.offerTitle = offerTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubscriptionOfferBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here, before any inflation takes place.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the lookups below search parent's
        // children.
        inflater.inflate(R.layout.item_subscription_offer, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemSubscriptionOfferBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow field order. For example, if offer_subtitle is missing, id is
        // R.id.offer_subtitle after offer_icon, offer_price and offer_subprice were found, and
        // offer_title is never searched.
        missingId: {
            id = R.id.offer_icon;
            ImageView offerIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.offer_icon);
            if (offerIcon == null) {
                break missingId;
            }

            id = R.id.offer_price;
            TextView offerPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.offer_price);
            if (offerPrice == null) {
                break missingId;
            }

            id = R.id.offer_subprice;
            TextView offerSubprice = (TextView) ViewBindings.findChildViewById(rootView, R.id.offer_subprice);
            if (offerSubprice == null) {
                break missingId;
            }

            id = R.id.offer_subtitle;
            TextView offerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.offer_subtitle);
            if (offerSubtitle == null) {
                break missingId;
            }

            id = R.id.offer_title;
            TextView offerTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.offer_title);
            if (offerTitle == null) {
                break missingId;
            }

            // No cast on rootView, so any view may serve as the root.
            return new ItemSubscriptionOfferBinding(rootView, offerIcon, offerPrice, offerSubprice,
                    offerSubtitle, offerTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
