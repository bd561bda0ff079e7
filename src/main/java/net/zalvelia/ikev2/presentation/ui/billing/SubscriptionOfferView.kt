/*
 * Displays one subscription offer row, filled through setOffer. The offer type decides which icon
 * is shown, whether the price lines and subtitle appear, and the subtitle colour.
 */
package net.zalvelia.ikev2.presentation.ui.billing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.databinding.ItemSubscriptionOfferBinding

/**
 * The AttributeSet parameter is non-null, so this view can only be built through the two-argument
 * constructor that layout inflation uses.
 */
class SubscriptionOfferView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Passing this as the root attaches the inflated views directly under this LinearLayout.
     */
    private var binding = ItemSubscriptionOfferBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Discount and Popular each get their own icon. Every other type makes the icon INVISIBLE,
     * which keeps its space in the row.
     */
    private fun setPicture(type: BillingOfferType) {
        if (type == BillingOfferType.Discount) {
            binding.offerIcon.visibility = View.VISIBLE
            binding.offerIcon.setImageResource(R.drawable.ic_discount_percent)
        } else if (type == BillingOfferType.Popular) {
            binding.offerIcon.visibility = View.VISIBLE
            binding.offerIcon.setImageResource(R.drawable.ic_thumbup)
        } else {
            binding.offerIcon.visibility = View.INVISIBLE
        }
    }

    /**
     * Loading and Unavailable hide the price with INVISIBLE, so the row keeps its space; every
     * other type shows the given text.
     */
    private fun setPrice(price: String, type: BillingOfferType) {
        if (type != BillingOfferType.Unavailable && type != BillingOfferType.Loading) {
            binding.offerPrice.visibility = View.VISIBLE
            binding.offerPrice.text = price
        } else {
            binding.offerPrice.visibility = View.INVISIBLE
        }
    }

    /**
     * Follows the same rule as the main price: the text is shown for every type except Loading and
     * Unavailable.
     */
    private fun setSubPrice(subPrice: String, type: BillingOfferType) {
        if (type != BillingOfferType.Unavailable && type != BillingOfferType.Loading) {
            binding.offerSubprice.visibility = View.VISIBLE
            binding.offerSubprice.text = subPrice
        } else {
            binding.offerSubprice.visibility = View.INVISIBLE
        }
    }

    /**
     * The text is always set, even when hidden. Only Discount and Popular show it, each in its own
     * colour; Simple, Unavailable and Loading use GONE, which removes its space.
     */
    private fun setSubtitle(subtitle: String, type: BillingOfferType) {
        binding.offerSubtitle.text = subtitle
        when (type) {
            BillingOfferType.Simple -> binding.offerSubtitle.visibility = View.GONE
            BillingOfferType.Discount -> {
                binding.offerSubtitle.visibility = View.VISIBLE
                binding.offerSubtitle.setTextColor(context.getColor(R.color.colorOfferSubtitleTextDiscount))
            }

            BillingOfferType.Popular -> {
                binding.offerSubtitle.visibility = View.VISIBLE
                binding.offerSubtitle.setTextColor(context.getColor(R.color.colorOfferSubtitleTextPopular))
            }

            BillingOfferType.Unavailable -> binding.offerSubtitle.visibility = View.GONE
            BillingOfferType.Loading -> binding.offerSubtitle.visibility = View.GONE
        }
    }

    private fun setTitle(title: String) {
        binding.offerTitle.text = title
    }

    /**
     * This is the only public entry point. Each call rewrites every part, so a reused row fully
     * reflects the new type and text.
     */
    fun setOffer(
        type: BillingOfferType,
        title: String,
        subtitle: String,
        price: String,
        subPrice: String
    ) {
        setTitle(title)
        setSubtitle(subtitle, type)
        setPrice(price, type)
        setSubPrice(subPrice, type)
        setPicture(type)
    }

}
