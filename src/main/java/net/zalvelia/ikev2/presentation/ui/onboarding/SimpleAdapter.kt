/*
 * Shows a multi-select list where each item is an icon resource plus a list of strings whose first
 * entry is the title. Clicking an item toggles its selected state and records its position. A
 * count of selections enables the next button only while at least one item is selected.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.presentation.widget.SelectionItemView

class SimpleAdapter(
    val context: Context,
    val buttonNext: TextView,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each pair's string list must hold at least one entry, because index 0 is read as the title.
     */
    var items: List<Pair<Int, List<String>>> =
        emptyList()
    private var selectedItemCount = 0
    private val selectedPositions = mutableSetOf<Int>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindData(items[position])
        // Selection is restored from the position set, because a recycled view can carry a stale
        // selected state.
        holder.itemView.isSelected = position in selectedPositions
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_connection_type,
                parent,
                false,
            ),
        )

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindData(data: Pair<Int, List<String>>) {
            (itemView as? SelectionItemView)?.apply {
                setChangeLeftImageColor(true)
                setLeftImage(data.first)
                setTitle(data.second[0])
                setEndAction(0)
                hideArrowPic()
            }
        }

        init {
            itemView.setOnClickListener {
                (itemView as? SelectionItemView)?.apply {
                    isSelected = !isSelected
                    // The position set drives rebinding and selectedItemCount drives the button.
                    // Both change on every click and must stay in step.
                    if (isSelected) selectedPositions.add(adapterPosition) else selectedPositions.remove(adapterPosition)
                    if (isSelected) selectedItemCount++ else selectedItemCount--
                    updateButtonState()
                }
            }
        }

        private fun updateButtonState() {
            buttonNext.isEnabled = selectedItemCount > 0
        }
    }
}
