/*
 * Shows one row per entry of a map of server lists and draws each row from the first server in its
 * list. It tracks a single selected row by position. Clicking a row stores its position and
 * rebinds every row, so only the matching one shows as selected. The flag image and the country
 * name both come from the server's country code.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl
import net.zalvelia.ikev2.data.models.Server
import net.zalvelia.ikev2.presentation.widget.SelectionItemView

class ServerAdapter(
    val context: Context,
    val currentServerServiceImpl: CurrentServerServiceImpl,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row positions follow the map's iteration order, because rows are looked up by index into its
     * values. A null map shows no rows.
     */
    var servers: Map<String, List<Server>>? = LinkedHashMap()
    var selectedServer: Int = 0

    override fun getItemCount(): Int = servers?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            selectedServer = position
            notifyDataSetChanged()
        }
        // Looks up the list by position in values; first() throws if the list at that position is
        // empty.
        servers?.values?.toList()?.get(position)?.let { (holder as ViewHolder).bindData(it.first(), position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_vpn_server, parent, false),
        )

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var server: Server? = null

        fun bindData(server: Server, index: Int) {
            this.server = server
            (itemView as? SelectionItemView)?.apply {
                setChangeLeftImageColor(false)
                // The lowercased code builds a drawable name, so "DE" looks up ic_de.
                // getIdentifier returns 0 when no drawable has that name.
                val countryCode = server.countryCode.lowercase(Locale.ROOT)
                setLeftImage(
                    resources.getIdentifier(
                        "ic_$countryCode",
                        "drawable",
                        context.packageName,
                    ),
                )
                setTitle(
                    currentServerServiceImpl.getCountryName(server.countryCode, context),
                )
                setEndAction(0)
                hideArrowPic()
                isSelected = (index == this@ServerAdapter.selectedServer)
            }
        }
    }
}
