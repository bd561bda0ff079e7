package net.zalvelia.ikev2.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.databinding.ItemSelectionBinding

/**
 * A selectable list row: an icon, a title, an end picture (an arrow, or a lock for a server that
 * needs a subscription) and a check box that follows the row's selected state. It is the root of
 * item_vpn_server and item_connection_type.
 */
class SelectionItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding = ItemSelectionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * When set, the icon takes the primary colour while the row is selected.
     */
    private var changeLeftImageColor = false

    fun setChangeLeftImageColor(change: Boolean) {
        changeLeftImageColor = change
        updateLeftImageColor()
    }

    fun setLeftImage(resId: Int) {
        binding.leftImage.setImageResource(resId)
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

    /**
     * 0 shows the arrow, 1 the lock.
     */
    fun setEndAction(action: Int) {
        binding.tvPrice.visibility = View.VISIBLE
        binding.tvPrice.setImageResource(if (action == END_ACTION_LOCK) R.drawable.ic_item_lock else R.drawable.ic_item_arrow)
    }

    fun hideArrowPic() {
        binding.tvPrice.visibility = View.GONE
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.imgCheck.isChecked = selected
        updateLeftImageColor()
    }

    private fun updateLeftImageColor() {
        if (changeLeftImageColor && isSelected) {
            binding.leftImage.setColorFilter(context.getColor(R.color.colorPurplePrimary))
        } else {
            binding.leftImage.clearColorFilter()
        }
    }

    companion object {
        const val END_ACTION_LOCK = 1
    }
}
