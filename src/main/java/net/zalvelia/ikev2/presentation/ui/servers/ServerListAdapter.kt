/*
 * Feeds a RecyclerView with one row per server group, taken from the values of a map, with a
 * padding row at each end and a banner ad row at position 3 when an ad should show. Assigning
 * servers sets the banner flag from subscription state, ad availability and a launch counter, and
 * may wait on the loaded-banner LiveData for it. Item count, view types and the mapping from row
 * to group all read that flag, so they must stay in step with each other.
 */
package net.zalvelia.ikev2.presentation.ui.servers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.appodeal.ads.Appodeal
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl
import net.zalvelia.ikev2.data.models.Server
import net.zalvelia.ikev2.domain.ads.AppodealUtils
import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils
import net.zalvelia.ikev2.presentation.widget.SelectionItemView

/**
 * onItemClicked receives the server last bound to the tapped row, and owner scopes both the banner
 * observer and the check that shows the ad.
 */
class ServerListAdapter(
    private val owner: LifecycleOwner,
    val activity: Activity,
    val context: Context,
    private val prefs: SharedPreferences,
    private val currentServerServiceImpl: CurrentServerServiceImpl,
    private val onItemClicked: ((Server?) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val VIEW_TYPE_PADDING = 0
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_BANNER = 2
    }

    /**
     * Read by getItemCount, getItemViewType and onBindViewHolder, and changed only by the servers
     * setter and its observer.
     */
    private var isBannerAdded: Boolean = false

    @SuppressLint("NotifyDataSetChanged")
    var servers: Map<String, List<Server>> = mutableMapOf()
        set(value) {
            field = value

            // Drops the observers this owner holds on the banner LiveData, including one left by
            // an earlier assignment, so reassigning servers does not stack callbacks.
            AppodealUtils.bannerIsLoaded.removeObservers(owner)
            if (SubscriptionUtils.hasActiveSubscription ||
                !AppodealUtils.isAppodealAvailable(context.applicationContext) ||
                prefs.getLong("launchCounter", 0) == 0L
            ) {
                isBannerAdded = false
            } else if (AppodealUtils.bannerIsLoaded.value == false) {
                isBannerAdded = false
                // The setter itself never redraws; here the first true value removes the observer
                // and redraws the whole list, because the item count and every row after the
                // banner shift.
                AppodealUtils.bannerIsLoaded.observe(owner) {
                    if (AppodealUtils.bannerIsLoaded.value == true) {
                        AppodealUtils.bannerIsLoaded.removeObservers(owner)
                        isBannerAdded = true
                        notifyDataSetChanged()
                    }
                }
            } else {
                isBannerAdded = true
            }
        }

    /**
     * Two padding rows are added to the group count, and the banner adds a third only with at
     * least two groups, so 3 groups with a banner give 6 rows.
     */
    override fun getItemCount(): Int {
        if (servers.size >= 2 && isBannerAdded) {
            return servers.size + 3
        } else if (servers.isNotEmpty()) {
            return servers.size + 2
        } else {
            return 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0,
            itemCount - 1,
            -> VIEW_TYPE_PADDING
            // With 2 groups and a banner, the rows are 0 padding, 1 and 2 items, 3 banner and 4
            // padding.
            3 ->
                if (isBannerAdded) {
                    VIEW_TYPE_BANNER
                } else {
                    VIEW_TYPE_ITEM
                }
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (holder is ViewHolder) {
            // Subtracts the leading padding row, and rows after the banner subtract one more, so
            // with a banner row 4 binds entries[2] and row 5 binds entries[3].
            var pos = position - 1
            // Group order follows the map's iteration order.
            val entries = servers.values.toList()

            if (isBannerAdded && (position >= 3)) {
                if (position > 3) {
                    pos = position - 2
                }
            }
            // Without a subscription, or when a group holds a single server, the first server of
            // the group is shown.
            if (!SubscriptionUtils.hasActiveSubscription || entries[pos].size < 2) {
                holder.bindData(entries[pos].first())
            } else {
                // Subscribers see the first paid server of the country
                val paid = entries[pos].firstOrNull {
                    !it.free
                }
                if (paid != null) {
                    holder.bindData(paid)
                } else {
                    holder.bindData(entries[pos].first())
                }
            }
        }
        if (holder is AdViewHolder) {
            holder.bindAdView(holder, context, activity)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_ITEM -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_vpn_server, parent, false)
                ViewHolder(view)
            }
            VIEW_TYPE_BANNER -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_banner, parent, false)
                AdViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_padding, parent, false)
                PaddingViewHolder(view)
            }
        }

    inner class PaddingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class ViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Stays null until bindData runs, so a click before binding passes null to onItemClicked.
         */
        private var server: Server? = null

        init {
            itemView.setOnClickListener {
                onItemClicked?.invoke(server)
            }
        }

        @SuppressLint("DiscouragedApi")
        fun bindData(server: Server) {
            this.server = server
            (itemView as? SelectionItemView)?.apply {
                // Looks up a drawable named after the lowercased country code, and getIdentifier
                // yields 0 when no such drawable exists.
                val icon =
                    resources.getIdentifier(
                        "ic_${server.countryCode.lowercase()}",
                        "drawable",
                        context.packageName,
                    )
                setLeftImage(icon)
                val name = currentServerServiceImpl.getCountryName(server.countryCode, context)
                setTitle(name)
                // Free servers and subscribers get end action 0, and every other case gets 1.
                setEndAction(if (server.free || SubscriptionUtils.hasActiveSubscription) 0 else 1)
                // The row is marked selected when its country matches the draft country code from
                // currentServerServiceImpl.
                val isSelected = currentServerServiceImpl.getDraftCountryCode() == server.countryCode
                setSelected(isSelected)
            }
        }
    }

    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindAdView(
            holder: RecyclerView.ViewHolder,
            context: Context,
            activity: Activity
        ) {
            val adHolder = holder as AdViewHolder
            // The banner view from Appodeal may already sit in another row, and a view with a
            // parent cannot be added again, so it is detached from its old parent before being
            // added here.
            val bannerView = Appodeal.getBannerView(context)
            val group = adHolder.itemView as ViewGroup
            if (group.childCount > 0) {
                group.removeAllViews()
            }
            if (bannerView.parent != null) {
                (bannerView.parent as ViewGroup).removeView(bannerView)
            }
            group.addView(bannerView)
            // The banner is shown only while the owner is at least resumed.
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                Appodeal.show(activity, Appodeal.BANNER_VIEW, "banner_country_list")
            }
        }
    }
}
