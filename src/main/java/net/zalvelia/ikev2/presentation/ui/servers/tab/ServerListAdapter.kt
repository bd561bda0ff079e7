/*
 * Feeds a RecyclerView with one row per server group, framed by a padding row at each end and,
 * when allowed, a banner ad row at position 3. Assigning servers decides whether the banner is
 * shown. getItemCount, getItemViewType and onBindViewHolder must all agree on that flag to map
 * rows to groups. Each row shows the first server of its group, or for subscribers the first
 * non-free one. Taps go to the onItemClicked callback with the row's bound server.
 */
package net.zalvelia.ikev2.presentation.ui.servers.tab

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
import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils
import net.zalvelia.ikev2.domain.ads.AppodealUtils
import net.zalvelia.ikev2.presentation.widget.SelectionItemView

class ServerListAdapter(
    private val owner: LifecycleOwner,
    val activity: Activity,
    val context: Context,
    private val prefs: SharedPreferences,
    private val currentServerServiceImpl: CurrentServerServiceImpl,
    private val onItemClicked: ((Server?) -> Unit)? = null,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        const val VIEW_TYPE_PADDING = 0
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_BANNER = 2
    }

    /**
     * Every position calculation reads this flag, and only the servers setter and its observer
     * change it, so it must be settled before the list is laid out again.
     */
    private var isBannerAdded = false

    var servers: Map<String, List<Server>> = LinkedHashMap()
        set(value) {
            field = value
            // Drops any observer left from an earlier assignment, so an old one cannot later flip
            // the flag for this data.
            AppodealUtils.bannerIsLoaded.removeObservers(owner)
            // No banner for subscribers, when Appodeal is not available, or when the launchCounter
            // preference is 0 or absent.
            if (SubscriptionUtils.hasActiveSubscription || !AppodealUtils.isAppodealAvailable(context.applicationContext) || prefs.getLong(
                    "launchCounter", 0L
                ) == 0L
            ) {
                isBannerAdded = false
            } else {
                // Only an explicit false defers the banner. The observer sets the flag once
                // loading reports true, removes itself and refreshes the list, whose rows move.
                if (AppodealUtils.bannerIsLoaded.value == false) {
                    isBannerAdded = false
                    AppodealUtils.bannerIsLoaded.observe(owner) {
                        if (AppodealUtils.bannerIsLoaded.value == true) {
                            AppodealUtils.bannerIsLoaded.removeObservers(owner)
                            isBannerAdded = true
                            notifyDataSetChanged()
                        }
                    }
                } else {
                    // A loaded value of true and a still-null value both show the banner at once.
                    isBannerAdded = true
                }
            }
        }

    override fun getItemCount(): Int {
        // With the banner there are groups plus two padding rows plus one ad row, e.g. 5 groups
        // give 8 rows. The banner needs at least 2 groups, so that position 3 falls before the
        // bottom padding. No groups means no rows at all, padding included.
        return if (servers.size >= 2 && isBannerAdded) {
            servers.size + 3
        } else if (servers.isNotEmpty()) {
            servers.size + 2
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The ends are checked first; positions 1 and 2 are always items, and with the banner
        // position 3 is the ad.
        return if (position == 0 || position == itemCount - 1) {
            VIEW_TYPE_PADDING
        } else if (position == 3 && isBannerAdded) {
            VIEW_TYPE_BANNER
        } else {
            VIEW_TYPE_ITEM
        }
    }

    inner class PaddingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindAdView(holder: RecyclerView.ViewHolder, context: Context, activity: Activity) {
            val adHolder = holder as AdViewHolder
            val adView = Appodeal.getBannerView(context)

            val containerView = adHolder.itemView as ViewGroup
            // Clears whatever a recycled holder held before, so only one banner view sits in the
            // container.
            if (containerView.childCount > 0) {
                containerView.removeAllViews()
            }
            // Check if the adView already has a parent (like adHolder.itemView)
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeView(adView)
            }
            containerView.addView(adView)
            // Showing is requested only while the owner is resumed; binding at any other time just
            // attaches the view.
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                Appodeal.show(activity, Appodeal.BANNER_VIEW, "banner_country_list")
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Null until bindData runs. The click listener reads it at click time, so a recycled row
         * reports its latest server.
         */
        private var server: Server? = null

        init {
            itemView.setOnClickListener {
                onItemClicked?.invoke(server)
            }
        }

        fun bindData(server: Server) {
            this.server = server
            (itemView as? SelectionItemView)?.apply {
                // The flag drawable is found by name, e.g. code DE gives ic_de. getIdentifier
                // returns 0 when no such drawable exists.
                setLeftImage(
                    resources.getIdentifier(
                        "ic_" + server.countryCode.lowercase(),
                        "drawable",
                        context.packageName
                    )
                )
                setTitle(currentServerServiceImpl.getCountryName(server.countryCode, this.context))
                // End action is 0 for free servers or subscribers, 1 otherwise.
                setEndAction(if (server.free || SubscriptionUtils.hasActiveSubscription) 0 else 1)
                // Marks the row whose country matches the draft country code held by
                // CurrentServerServiceImpl.
                isSelected =
                    currentServerServiceImpl.getDraftCountryCode() == server.countryCode
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Maps a row to a group index: minus one for the top padding and, past the banner, minus
        // two. For example, with the banner, row 4 gives group 2.
        var dataPosition = position - 1

        if (holder is ViewHolder) {
            if (isBannerAdded && position > 3) {
                dataPosition = position - 2
            }
            // Groups are indexed in the map's iteration order. Subscribers with more than one
            // server in a group get its first non-free server, falling back to the first one;
            // everyone else gets the first.
            if (SubscriptionUtils.hasActiveSubscription && servers.values.toList()[dataPosition].size > 1) {
                val freeServer: Server? =
                    servers.values.toList()[dataPosition].firstOrNull { !it.free }
                if (freeServer != null) {
                    holder.bindData(freeServer)
                } else {
                    holder.bindData(servers.values.toList()[dataPosition].first())
                }
            } else {
                holder.bindData(servers.values.toList()[dataPosition].first())
            }
        }
        if (holder is AdViewHolder) {
            holder.bindAdView(holder, context, activity)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val view: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_vpn_server, parent, false)
                ViewHolder(view)
            }
            // Inflate the banner layout if you are showing a banner ad
            VIEW_TYPE_BANNER -> {
                val view: View =
                    LayoutInflater.from(context).inflate(R.layout.layout_banner, parent, false)
                AdViewHolder(view)
            }

            else -> {
                val view: View =
                    LayoutInflater.from(context).inflate(R.layout.item_padding, parent, false)
                PaddingViewHolder(view)
            }
        }
    }
}
