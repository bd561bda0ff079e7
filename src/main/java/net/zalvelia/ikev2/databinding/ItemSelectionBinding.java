/*
 * Binds R.layout.item_selection into a required parent. inflate adds the layout's views to parent,
 * and bind then resolves six children by ID from it, keeping parent as the root. Lookups run in
 * field order and stop at the first missing ID, which the exception names.
 */
package net.zalvelia.ikev2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.zalvelia.ikev2.R;

public final class ItemSelectionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CheckBox imgCheck;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final TextView offerPrice;

    /**
     * bind casts the view with ID tv_price to ImageView, so that element must be an ImageView or a
     * subclass, or a ClassCastException is thrown.
     */
    @NonNull
    public final ImageView tvPrice;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout viewContent;

    private ItemSelectionBinding(@NonNull View rootView, @NonNull CheckBox imgCheck,
            @NonNull ImageView leftImage, @NonNull TextView offerPrice, @NonNull ImageView tvPrice,
            @NonNull TextView tvTitle, @NonNull LinearLayout viewContent) {
        this.rootView = rootView;
        this.imgCheck = imgCheck;
        this.leftImage = leftImage;
        this.offerPrice = offerPrice;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
        this.viewContent = viewContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent before inflating, since the inflated views and every later lookup
        // depend on it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated layout to parent; bind receives parent, not the inflated root.
        inflater.inflate(R.layout.item_selection, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemSelectionBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the view being searched. For example, if img_check is missing, the block
        // breaks at once with id = R.id.img_check and the other five are not searched.
        missingId: {
            id = R.id.img_check;
            CheckBox imgCheck = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.img_check);
            if (imgCheck == null) {
                break missingId;
            }

            id = R.id.left_image;
            ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.left_image);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.offer_price;
            TextView offerPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.offer_price);
            if (offerPrice == null) {
                break missingId;
            }

            id = R.id.tv_price;
            ImageView tvPrice = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tv_price);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_content;
            LinearLayout viewContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.view_content);
            if (viewContent == null) {
                break missingId;
            }

            // Reached only with all six views found; rootView is stored uncast.
            return new ItemSelectionBinding(rootView, imgCheck, leftImage, offerPrice, tvPrice, tvTitle,
                    viewContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
